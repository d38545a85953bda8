/*
 * Describes the navigation action to the upload tracking number screen and passes forAddNew and
 * orderId as Bundle arguments. Its equality is value-based, so two actions with the same flag and
 * id compare and hash as equal.
 */
package app.order.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

internal class UploadTrackingNumberDirections(
    private val forAddNew: Boolean,
    private val orderId: String,
) : NavDirections {
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changing one returned Bundle does not affect
            // later reads.
            val result = Bundle()
            result.putBoolean("forAddNew", this.forAddNew)
            result.putString("orderId", this.orderId)
            return result
        }

    override val actionId: Int
        get() = R.id.actionToUploadTrackingNumberFragment

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
                return true
            }
            other !is UploadTrackingNumberDirections -> {
                return false
            }
            this.forAddNew != other.forAddNew -> {
                return false
            }
            this.orderId != other.orderId -> {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash starts at 1 or 0 from the flag, and then becomes that times 31 plus the id's
        // hash. For example, true with an id hash of 5 gives 36.
        var result: Int = if (this.forAddNew) 1 else 0
        result = result * 31 + this.orderId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionToUploadTrackingNumberFragment(forAddNew=" + this.forAddNew + ", orderId=" + this.orderId + ")"
    }
}
