/*
 * Navigation action to the modify-inventory screen, with a non-null spuId as its only argument
 * under the key "spuId". Equality, hash and toString depend on spuId alone, so two actions for the
 * same goods are interchangeable.
 */
package app.goods.edit

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

class ModifyInventoryDirections(val spuId: String) : NavDirections {
    override val actionId: Int get() = R.id.to_modifyInventoryFragment

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("spuId", spuId)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifyInventoryDirections) return false
        return spuId == other.spuId
    }

    override fun hashCode(): Int {
        // spuId is non-null, so no null fallback is needed, unlike GoodsPreviewDirections.
        return spuId.hashCode()
    }

    override fun toString(): String {
        return "ActionToModifyInventoryFragment(spuId=${spuId})"
    }
}
