/*
 * Navigation action to the express detail screen, passing the order id as the "orderId" string
 * argument, rebuilt on each read of arguments.
 */
package app.order.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

data class ActionToExpressDetailFragment(val orderId: String) : NavDirections {
    override val actionId: Int = R.id.action_toExpressDetailFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("orderId", this.orderId)
            return bundle
        }
}
