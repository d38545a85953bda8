/*
 * Navigation action toward the goods edit graph, carrying one nullable spuId argument under the
 * key spuId. Equality, hash and string form all depend only on spuId.
 */
package app.goods.editor

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

class GoodsEditDirections(val spuId: String?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_graph_goods_edit

    /**
     * A fresh Bundle is built on each read, and a null spuId is stored as a null string under the
     * key rather than left out.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("spuId", spuId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using is keeps a subclass instance from equalling
        // this one.
        if (other == null || this::class != other::class) return false

        other as GoodsEditDirections

        if (spuId != other.spuId) return false

        return true
    }

    override fun hashCode(): Int {
        return spuId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return with(StringBuilder()) {
            this.append("ActionToGraphGoodsEdit")
            this.append("(")
            this.append("spuId=")
            this.append(spuId)
            this.append(")")
            this.toString()
        }
    }

}
