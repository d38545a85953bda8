/*
 * Fills the class screen once the class load reports success with non-null data. The list adapter
 * gets all top classes from GoodsClassViewModel.goodsClasses, and the grid gets the first class's
 * children.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.editor.GoodsClassFragment

class GoodsClassObserver(
    private val fragment: GoodsClassFragment
) : Observer<UiModel<*>> {

    override fun onChanged(uiModel: UiModel<*>) {
        fragment.run {
            if (uiModel.isSuccess && uiModel.data != null) {
                CoroutineUtils.scrollIntoView(binding.divider)
                listAdapter.setList(GoodsClassViewModel.goodsClasses)
                // goodsClasses must be non-empty here, or index 0 throws.
                gridAdapter.setList(GoodsClassViewModel.goodsClasses[0].children)
            }
        }
    }

}
