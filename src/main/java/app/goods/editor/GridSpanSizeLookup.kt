package app.goods.editor

import androidx.recyclerview.widget.GridLayoutManager
import com.ixsalio.android.supplier.ui.goods.editor.GoodsClassFragment

/**
 * The class grid has three columns: a last-stage class takes one, a second-level class is a
 * header over the whole row.
 */
class GridSpanSizeLookup(private val fragment: GoodsClassFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.gridAdapter.data.getOrNull(position)?.lastStage == true) 1 else 3
}
