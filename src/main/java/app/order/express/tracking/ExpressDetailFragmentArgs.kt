/*
 * Holds the order id passed to the express detail screen and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is absent or its value is null.
 */
package app.order.express.tracking

import android.os.Bundle
import androidx.navigation.NavArgs
import app.util.AppUtils

data class ExpressDetailFragmentArgs(val orderId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpressDetailFragmentArgs {
            // The key check runs first, so a missing key and a present but null value fail with
            // different messages.
            if (!AppUtils.bundleHasKey(bundle, "bundle", ExpressDetailFragmentArgs::class.java, "orderId")) {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val orderId = bundle.getString("orderId") ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            return ExpressDetailFragmentArgs(orderId)
        }
    }
}
