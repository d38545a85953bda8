/*
 * Reads the upload screen's navigation arguments from a Bundle. Both forAddNew and orderId are
 * required, with no default value. A missing key, or an orderId stored as null, throws
 * IllegalArgumentException.
 */
package app.order.express.tracking

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class UploadTrackingNumberFragmentArgs(
    val forAddNew: Boolean,
    val orderId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UploadTrackingNumberFragmentArgs {
            // Sets the loader before any read, so values are unpacked with this class's loader.
            bundle.classLoader = UploadTrackingNumberFragmentArgs::class.java.classLoader
            val __forAddNew : Boolean
            if (bundle.containsKey("forAddNew")) {
                __forAddNew = bundle.getBoolean("forAddNew")
            } else {
                throw IllegalArgumentException("Required argument \"forAddNew\" is missing and does not have an android:defaultValue")
            }
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            return UploadTrackingNumberFragmentArgs(__forAddNew, __orderId)
        }
    }
}
