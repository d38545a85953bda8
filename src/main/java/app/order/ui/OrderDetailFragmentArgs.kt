/*
 * Rebuilds the order detail screen's navigation argument from a Bundle. fromBundle needs an
 * "orderId" key holding a non-null string, and throws IllegalArgumentException otherwise.
 */
package app.order.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailFragmentArgs(
    val orderId: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            bundle.setClassLoader(OrderDetailFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("orderId")) {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null passes the check above and fails here.
            return OrderDetailFragmentArgs(bundle.getString("orderId") ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value."))
        }

    }

}
