/*
 * Typed arguments for the preview fragment, read from a navigation Bundle. spuId must be present
 * as a key, though its value may be null, and forPreview defaults to true when absent. Equality
 * and hashing cover both fields.
 */
package app.goods.editor

import android.os.Bundle
import androidx.navigation.NavArgs

class GoodsPreviewFragmentArgs(
    val spuId: String?,
    val forPreview: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GoodsPreviewFragmentArgs {
            // Setting the class loader first lets the bundle unparcel its contents with this app's
            // classes.
            bundle.setClassLoader(GoodsPreviewFragmentArgs::class.java.classLoader)
            val spuId: String?
            if (bundle.containsKey("spuId")) {
                spuId = bundle.getString("spuId")
            } else {
                throw IllegalArgumentException("Required argument \"spuId\" is missing and does not have an android:defaultValue")
            }
            val forPreview: Boolean = if (bundle.containsKey("forPreview")) {
                bundle.getBoolean("forPreview")
            } else {
                true
            }
            return GoodsPreviewFragmentArgs(spuId, forPreview)
        }
    }

    override fun hashCode(): Int {
        var result = spuId?.hashCode() ?: 0
        // For example, a null spuId with forPreview true gives 31 * 0 + 1 = 1.
        result = 31 * result + if (forPreview) 1 else 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsPreviewFragmentArgs) return false

        if (spuId != other.spuId) return false
        if (forPreview != other.forPreview) return false

        return true
    }

    override fun toString(): String {
        return "GoodsPreviewFragmentArgs(spuId=$spuId, forPreview=$forPreview)"
    }

}
