/*
 * Handles taps in the goods-class grid of GoodsClassFragment. Only a last-stage item is accepted.
 * Its code is stored as classViewModel.description, its name is posted to
 * classViewModel.costPrice, the screen pops back, and a tracking event is sent. Taps on any other
 * item do nothing.
 */
package app.goods.editor

import android.view.View
import app.analytics.Tracker
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixsalio.android.supplier.ui.goods.editor.GoodsClassFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class GoodsClassClickListener(
    private val fragment: GoodsClassFragment
) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        with(fragment) {
            val goodsClassItem = gridAdapter.data[position]
            // 选中商品分类，仅允许选择末级类目
            if (goodsClassItem.lastStage) {
                classViewModel.description =
                    goodsClassItem.code
                classViewModel.costPrice
                    .postValue(goodsClassItem.name)
                navController?.popBackStack()
                // 记录商品分类埋点
                Tracker.trackTabClick(
                    DataBusinessType.ADD_GOODS.value, pageType2(),
                    GoodsClassViewModel.goodsClasses[listAdapter.selectedPosition].name,
                    GoodsClassViewModel.goodsClasses[listAdapter.selectedPosition].children.find {
                        it.code == goodsClassItem.parentCode
                    }?.name, goodsClassItem.name
                )
            }
        }
    }

}
