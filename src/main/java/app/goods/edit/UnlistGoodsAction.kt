/*
 * Takes one goods item off sale through GoodsListViewModel: shows loading, sends its id as a
 * one-element list, hides loading, then on success refetches the item and toasts.
 */
package app.goods.edit

import app.api.ApiServiceHolder
import app.core.ToastUtils

/**
 * 商品下架
 * @param viewModel ViewModel
 * @param id 商品ID
 */
class UnlistGoodsAction(
    private val viewModel: GoodsListViewModel,
    private val id: String
) {

    suspend operator fun invoke() {
        viewModel.showLoading("正在下架...")
        val resp = viewModel.requestResult(ApiServiceHolder.apiService.offSale(listOf(id)))
        // Hiding happens before the success check, so a failed response also clears the loading
        // message.
        viewModel.hideLoading()
        if (resp.isSuccess) {
            // 更新数据
            viewModel.fetchGoodsDetail(id)
            ToastUtils.showToast("商品下架成功")
        }
    }
}
