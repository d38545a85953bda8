/*
 * Reads the price modify screen's navigation arguments from a Bundle. The applicationId key must
 * be present, but its value may be null.
 */
package app.supply.price

import android.os.Bundle
import androidx.navigation.NavArgs

data class SupplyPriceModifyArgs(
    val applicationId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupplyPriceModifyArgs {
            // Set before any read so the bundle can unparcel values using this app's classes.
            bundle.classLoader = SupplyPriceModifyArgs::class.java.classLoader
            if (!bundle.containsKey("applicationId")) {
                throw IllegalArgumentException("Required argument \"applicationId\" is missing and does not have an android:defaultValue")
            }
            return SupplyPriceModifyArgs(bundle.getString("applicationId"))
        }
    }
}
