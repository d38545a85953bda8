package app.goods.editor

import android.view.View
import b.a.a.a.a.d.b_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixsalio.android.supplier.ui.goods.editor.GoodsClassFragment

class GoodsClassTabClickListener(
    private val fragment: GoodsClassFragment
) : b_2 {

    /**
     * The whole list is redrawn so the old highlight clears. The grid then shows this tab's
     * children.
     */
    override fun a(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) = with(fragment) {
        listAdapter.selectedPosition = position
        listAdapter.notifyDataSetChanged()
        gridAdapter.r(GoodsClassViewModel.goodsClasses[position].children)
    }

}
