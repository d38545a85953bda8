package app.goods.editor

import app.api.ApiServiceHolder
import app.oss.upload.CoroutineUtils
import app.core.ToastUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Takes one goods item off shelf. The API takes a list, so goodsId is wrapped as a one-element
 * list.
 */
class DelistGoodsLambda(private val viewModel: GoodsPreviewViewModel, private val goodsId: String) :
        suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.showLoading("正在下架...")
        val result = viewModel.requestResult(
                ApiServiceHolder.apiService.offSale(listOf(goodsId)))
        // Runs before the result check, so the loading indicator also closes when the request
        // fails.
        viewModel.hideLoading()
        if (result.isSuccess) {
            CoroutineUtils.postBusEvent("BUS_UPDATE_GOODS_ITEM", goodsId)
            ToastUtils.showToast("下架成功")
            // Unlike the on-shelf path, this uses postValue, so the stock flag updates
            // asynchronously. Delisted goods are back in the warehouse.
            viewModel.inStock.postValue(true)
        }
    }
}
