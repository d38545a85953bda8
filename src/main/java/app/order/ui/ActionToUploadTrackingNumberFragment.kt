/*
 * Navigation action to the upload tracking number screen; forAddNew and orderId become Bundle
 * entries keyed by their own names, in a new Bundle on every read of arguments.
 */
package app.order.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

data class ActionToUploadTrackingNumberFragment(val forAddNew: Boolean, val orderId: String) :
    NavDirections {
    override val actionId: Int = R.id.action_toUploadTrackingNumberFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putBoolean("forAddNew", this.forAddNew)
            bundle.putString("orderId", this.orderId)
            return bundle
        }
}
