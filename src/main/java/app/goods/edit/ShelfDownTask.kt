/*
 * Takes a batch of SKU ids off sale behind a loading indicator, shows a toast and posts a bus
 * event on success.
 */
package app.goods.edit

import app.api.ApiServiceHolder
import app.core.ToastUtils
import app.oss.upload.CoroutineUtils

// Coroutine class for batch shelf down

class ShelfDownTask(
    private val viewModel: GoodsListViewModel2,
    private val skuIds: List<String>
) {
    suspend fun run() {
        viewModel.showLoading("正在下架...")
        val result =
            viewModel.requestResult(ApiServiceHolder.apiService.offSale(skuIds))
        // The indicator is hidden before the result is checked, so failures clear it too.
        viewModel.hideLoading()
        if (result.isSuccess) {
            ToastUtils.showToast("商品下架成功")
            CoroutineUtils.postBusEvent("bus_goods_shelves_status_batch_change", "")
        }
        // The batch result goes to tags whether or not the call succeeded.
        viewModel.tags.postValue(CoroutineUtils.buildBatchResult(result, skuIds))
    }
}
