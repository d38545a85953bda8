/*
 * Navigation action to the modify-price screen, with a non-null spuId as its only argument under
 * the key "spuId". Equality, hash and toString depend on spuId alone, so two actions for the same
 * goods compare equal.
 */
package app.goods.edit

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

class ModifyPriceDirections(val spuId: String) : NavDirections {
    override val actionId: Int get() = R.id.to_modifyPriceFragment

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("spuId", spuId)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifyPriceDirections) return false
        return spuId == other.spuId
    }

    override fun hashCode(): Int {
        // spuId cannot be null here, so its hash is used directly.
        return spuId.hashCode()
    }

    override fun toString(): String {
        return "ActionToModifyPriceFragment(spuId=${spuId})"
    }
}
