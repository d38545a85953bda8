/*
 * Puts one goods item on sale as a suspend lambda: shows loading, calls onSale with its id, hides
 * loading, then on success posts the update bus event, toasts and sets inStock to false at once.
 */
package app.goods.editor

import app.api.ApiServiceHolder
import app.oss.upload.CoroutineUtils
import app.core.ToastUtils
import kotlinx.coroutines.CoroutineScope

class PutOnShelfLambda(private val viewModel: GoodsPreviewViewModel, private val goodsId: String) :
        suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.showLoading("正在上架...")
        val result = viewModel.requestResult(
                ApiServiceHolder.apiService.onSale(listOf(goodsId)))
        viewModel.hideLoading()
        if (result.isSuccess) {
            CoroutineUtils.postBusEvent("BUS_UPDATE_GOODS_ITEM", goodsId)
            ToastUtils.showToast("上架成功")
            // On sale now, so no longer in the warehouse.
            viewModel.inStock.value = false
        }
    }
}
