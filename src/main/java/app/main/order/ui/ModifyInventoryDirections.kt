/*
 * Navigation request taking a required spuId to the inventory modify destination; equality and
 * hashing depend on spuId alone.
 */
package app.main.order.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import app.util.AppUtils
import com.ixsalio.android.supplier.R

class ModifyInventoryDirections(
    public val spuId: String
) : NavDirections {
    public override val actionId: Int = R.id.actionToModifyInventoryFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // A new Bundle is built on every read, so changing one never alters this object.
            result.putString("spuId", this.spuId)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifyInventoryDirections) return false
        if (this.spuId != other.spuId) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = 0
        // spuId is non-null here, so its hash is used directly; with seed 0 the result is just
        // spuId.hashCode(), since 31 * 0 adds nothing.
        result = 31 * result + (spuId.hashCode())
        return result
    }

    public override fun toString(): String = AppUtils.appendStringChar(AppUtils.newBuilderWith("ActionToModifyInventoryFragment(spuId="), spuId, ')')
        .toString()
}
