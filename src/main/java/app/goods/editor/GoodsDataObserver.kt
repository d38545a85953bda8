/*
 * Reacts to the result of loading the goods for editing. On success it refreshes the image list
 * and scrolls back to the top after 200 ms. On failure it replaces the scroll view with a network
 * error view that offers a retry.
 */
package app.goods.editor

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.config.AppContext
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class GoodsDataObserver(private val fragment: EditGoodsFragment) : Observer<Any?> {
    override fun onChanged(uiModel: Any?) {
        // Every posted value must be a UiModel; anything else, null included, makes this cast
        // throw.
        uiModel as UiModel<*>
        if (uiModel.isSuccess) {
            // A successful result with null data returns here, before the refresh and scroll.
            uiModel.takeData() as GoodsForEditEntity? ?: return
            fragment.imageAdapter.notifyDataSetChanged()
            fragment.binding.scrollView.run {
                postDelayed({
                    smoothScrollTo(0, 0)
                }, 200)
            }
        } else {
            CoroutineUtils.showErrorView(
                fragment.binding.scrollView,
                R.drawable.supplier_ic_no_network_goods,
                "网络有点不给力啊",
                ContextCompat.getColor(
                    AppContext.context,
                    R.color.flow_page_color
                ),
                "点击重试",
                // The retry shows the loading view and loads the goods again.
                ScrollViewInitAction(fragment)
            )
        }
    }
}
