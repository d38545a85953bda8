/*
 * Holds the navigation arguments for the price-edit screen, whose only argument is a required
 * spuId; fromBundle rebuilds them from a Bundle.
 */
package app.goods.edit

import android.os.Bundle
import androidx.navigation.NavArgs
import app.util.AppUtils

data class ModifyPriceFragmentArgs(

    val spuId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModifyPriceFragmentArgs {
            // A missing key throws, so callers never get args without a spuId.
            if (!AppUtils.bundleHasKey(bundle, "bundle", ModifyPriceFragmentArgs::class.java, "spuId")) {
                throw IllegalArgumentException("Required argument \"spuId\" is missing and does not have an android:defaultValue")
            }
            val spuId : String?
            spuId = bundle.getString("spuId")
            // A key that is present but holds null is also rejected, which keeps spuId non-null.
            if (spuId == null) {
                throw IllegalArgumentException("Argument \"spuId\" is marked as non-null but was passed a null value.")
            }
            return ModifyPriceFragmentArgs(spuId)
        }
    }
}
