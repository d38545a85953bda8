package app.main.order.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

/**
 * Equality and hash use only orderId, since actionId is the same for every instance.
 */
class OrderDetailDirections(val orderId: String): NavDirections {

    override val actionId: Int = R.id.action_to_orderDetailFragment

    override val arguments: Bundle
        get() = bundleOf("orderId" to orderId)

    override fun equals(other: Any?): Boolean {
        return this === other || (other is OrderDetailDirections && orderId == other.orderId)
    }

    override fun hashCode(): Int = orderId.hashCode()

    override fun toString(): String = "ActionToOrderDetailFragment(orderId=$orderId)"
}
