/*
 * Navigation arguments for the ID card preview: an image URL and a portrait flag, rebuilt from a
 * Bundle by fromBundle. Both keys are required, and a missing or null value throws
 * IllegalArgumentException.
 */
package app.order.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class IdCardPreviewFragmentArgs(
    val idCardUrl: String,
    val isPortrait: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IdCardPreviewFragmentArgs {
            // The class loader is set before reading, so the bundle unparcels with this class's
            // loader.
            bundle.classLoader = IdCardPreviewFragmentArgs::class.java.classLoader
            val __idCardUrl : String?
            if (bundle.containsKey("idCardUrl")) {
                __idCardUrl = bundle.getString("idCardUrl")
                if (__idCardUrl == null) {
                    throw IllegalArgumentException("Argument \"idCardUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"idCardUrl\" is missing and does not have an android:defaultValue")
            }
            val __isPortrait : Boolean
            // containsKey is checked first because getBoolean returns false for a missing key,
            // which would hide that the key is absent.
            if (bundle.containsKey("isPortrait")) {
                __isPortrait = bundle.getBoolean("isPortrait")
            } else {
                throw IllegalArgumentException("Required argument \"isPortrait\" is missing and does not have an android:defaultValue")
            }
            return IdCardPreviewFragmentArgs(__idCardUrl, __isPortrait)
        }
    }
}
