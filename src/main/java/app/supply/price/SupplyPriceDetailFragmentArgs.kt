/*
 * Rebuilds the detail screen's arguments from a Bundle. fromBundle sets the class loader, requires
 * the applicationId key and reads its value.
 */
package app.supply.price

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of [SupplyPriceDetailFragment].
 */
data class SupplyPriceDetailFragmentArgs(
    val applicationId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupplyPriceDetailFragmentArgs {
            bundle.classLoader = SupplyPriceDetailFragmentArgs::class.java.classLoader
            val applicationId : String?
            if (bundle.containsKey("applicationId")) {
                // The key must exist, but its value may still be null, so a Bundle mapping
                // applicationId to null passes.
                applicationId = bundle.getString("applicationId")
            } else {
                // This is thrown only when the key is absent entirely.
                throw IllegalArgumentException("Required argument \"applicationId\" is missing and does not have an android:defaultValue")
            }
            return SupplyPriceDetailFragmentArgs(applicationId)
        }
    }
}
