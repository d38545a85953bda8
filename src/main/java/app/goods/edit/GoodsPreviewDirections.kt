/*
 * Navigation action to the goods preview screen, carrying spuId and forPreview as Bundle arguments
 * under those exact keys. Equality and hash use both values, so two actions with the same
 * arguments compare equal.
 */
package app.goods.edit

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

class GoodsPreviewDirections(
    val spuId: String?,
    val forPreview: Boolean
) : NavDirections {
    override val actionId: Int get() = R.id.to_goodsPreviewFragment

    /**
     * A new Bundle is built on each read, and spuId may be stored as null.
     */
    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("spuId", spuId)
                putBoolean("forPreview", forPreview)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsPreviewDirections) return false
        return spuId == other.spuId
                && forPreview == other.forPreview
    }

    override fun hashCode(): Int {
        var hash = spuId?.hashCode() ?: 0
        // Example: spuId null and forPreview true gives 0*31+1 = 1.
        hash = hash * 31 + if (forPreview) 1 else 0
        return hash
    }

    override fun toString(): String {
        return "ActionToGoodsPreviewFragment(spuId=${spuId}, forPreview=$forPreview)"
    }
}
