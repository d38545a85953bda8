/*
 * Takes one goods item off sale through GoodsListViewModel3: shows loading, sends its id as a
 * one-element list, hides loading, then on success reloads the item and toasts.
 */
package app.goods.edit

import app.api.ApiServiceHolder
import app.core.ToastUtils

/**
 * 商品下架
 * @param viewModel ViewModel
 * @param id 商品ID
 */
class DelistGoodsAction(
    private val viewModel: GoodsListViewModel3,
    private val id: String
) {

    suspend operator fun invoke() {
        viewModel.showLoading("正在下架...")
        val resp = viewModel.requestResult(ApiServiceHolder.apiService.offSale(listOf(id)))
        viewModel.hideLoading()
        // Hiding happens before this check, so a failed response also clears the loading message.
        if (resp.isSuccess) {
            // 更新数据
            viewModel.loadGoodsDetail(id)
            ToastUtils.showToast("商品下架成功")
        }
    }
}
