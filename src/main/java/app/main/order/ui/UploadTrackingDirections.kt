package app.main.order.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

/**
 * The destination reads these arguments by key, so the key names must match its declared
 * arguments.
 */
class UploadTrackingDirections(val forAddNew: Boolean, val orderId: String) : NavDirections {

    override val actionId: Int = R.id.action_to_uploadTrackingNumberFragment

    override val arguments: Bundle
        get() = bundleOf("forAddNew" to forAddNew, "orderId" to orderId)

    override fun equals(other: Any?): Boolean {
        return this === other || (other is UploadTrackingDirections && forAddNew == other.forAddNew && orderId == other.orderId)
    }

    override fun hashCode(): Int {
        // The hash is the flag as 0 or 1, then 31 * flag + orderId.hashCode(). For true this gives
        // 31 + orderId.hashCode(). It stays consistent with equals.
        var result = if (forAddNew) 1 else 0
        result = 31 * result + orderId.hashCode()
        return result
    }

    override fun toString(): String = "ActionToUploadTrackingNumberFragment(forAddNew=$forAddNew, orderId=$orderId)"
}
