/*
 * Switches the goods-class grid to the children of the tapped top-level class.
 */
package app.goods.editor

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixsalio.android.supplier.ui.goods.editor.GoodsClassFragment

class GoodsClassTabClickListener(
    private val fragment: GoodsClassFragment
) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) = with(fragment) {
        // The selected position is set before notifyDataSetChanged so the redraw shows the new
        // tab. It is also the index GoodsClassClickListener reads for its tracking event.
        listAdapter.selectedPosition = position
        listAdapter.notifyDataSetChanged()
        gridAdapter.setList(GoodsClassViewModel.goodsClasses[position].children)
    }

}
