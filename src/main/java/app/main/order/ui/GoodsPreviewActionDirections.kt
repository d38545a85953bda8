/*
 * Describes a navigation action to the goods preview destination. Each read of arguments builds a
 * new bundle holding the product id and the preview flag. Equality and the hash code both use
 * these two fields, so two directions with the same id and flag compare equal.
 */
package app.main.order.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

class GoodsPreviewActionDirections(
    private val spuId: String?,
    private val forPreview: Boolean
) : NavDirections {

    override val actionId: Int get() = R.id.to_goods_preview_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("spuId", spuId)
            result.putBoolean("forPreview", forPreview)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsPreviewActionDirections) return false
        return (spuId == other.spuId) && (forPreview == other.forPreview)
    }

    override fun hashCode(): Int {
        // A null spuId hashes as 0; the result is then multiplied by 31 and the flag adds 1 or 0.
        var result = spuId?.hashCode() ?: 0
        result = 31 * result + if (forPreview) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ActionToGoodsPreviewFragment(spuId=" + spuId + ", forPreview=" + forPreview + ')'
    }
}
