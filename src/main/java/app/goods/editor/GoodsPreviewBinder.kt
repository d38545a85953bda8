/*
 * Callback for a SKU pick in the preview fragment. A non-null SKU becomes viewModel.selectedSku,
 * and the four views passed in are rebound through bindSpecView. A null SKU changes nothing.
 */
package app.goods.editor

import android.widget.ImageView
import android.widget.TextView
import com.ixsalio.android.supplier.repository.entity.SkuEntity
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class GoodsPreviewBinder(
    private val fragment: GoodsPreviewFragment,
    private val imageView: ImageView,
    private val priceView: TextView,
    private val inventoryView: TextView,
    private val specView: TextView
) : Function1<SkuEntity?, Unit> {

    override fun invoke(skuEntity: SkuEntity?) {
        skuEntity?.run {
            fragment.run {
                // Assigning value directly, unlike postValue, must happen on the main thread. The
                // SKU is set before the views are rebound.
                viewModel.selectedSku.value = skuEntity
                bindSpecView(imageView, priceView, inventoryView, specView)
            }
        }
    }

}
