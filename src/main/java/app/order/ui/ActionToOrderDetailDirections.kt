/*
 * Describes one navigation action to the order detail destination, carrying a single order id, so
 * a NavController can navigate with it and directions for the same order compare equal.
 */
package app.order.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

class ActionToOrderDetailDirections(val orderId: String) : NavDirections {
    
    override val actionId: Int = R.id.actionToOrderDetailFragment

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // The Bundle key must match the argument name the destination reads, so renaming
                // either side alone drops the id.
                putString("orderId", orderId)
            }
        }

    /**
     * Equality and hashCode use only orderId, so two instances for the same order are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToOrderDetailDirections) return false

        if (orderId != other.orderId) return false

        return true
    }

    override fun hashCode(): Int {
        return orderId.hashCode()
    }

    override fun toString(): String {
        return "ActionToOrderDetailFragment(orderId=$orderId)"
    }
}
