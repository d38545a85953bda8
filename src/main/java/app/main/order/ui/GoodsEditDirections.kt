/*
 * Navigation request taking an optional spuId to the goods edit destination; equality and hashing
 * use spuId alone, so two requests for the same id compare equal.
 */
package app.main.order.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import app.util.AppUtils
import com.ixsalio.android.supplier.R

class GoodsEditDirections(
    public val spuId: String?
) : NavDirections {
    public override val actionId: Int = R.id.actionToGraph_goods_edit

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // A new Bundle is built on each read, and a null spuId is still stored under the key
            // with a null value.
            result.putString("spuId", this.spuId)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsEditDirections) return false
        if (this.spuId != other.spuId) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (spuId?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String = AppUtils.newBuilderWith("ActionToGraphGoodsEdit(spuId=").append(spuId)
        .append(')')
        .toString()
}
