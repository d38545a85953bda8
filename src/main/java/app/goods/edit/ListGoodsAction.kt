/*
 * Puts one goods item on sale through GoodsListViewModel. It shows a loading message, calls the
 * on-sale service with a one-element id list and hides loading. On success it refetches the item's
 * detail and shows a toast.
 */
package app.goods.edit

import app.api.ApiServiceHolder
import app.core.ToastUtils

/**
 * 商品上架
 * @param viewModel ViewModel
 * @param id 商品Id
 */
class ListGoodsAction(
    private val viewModel: GoodsListViewModel,
    private val id: String
) {

    suspend operator fun invoke() {
        // 显示加载框
        viewModel.showLoading("正在上架...")
        // 调上架接口
        val resp = viewModel.requestResult(ApiServiceHolder.apiService.onSale(listOf(id)))
        // 隐藏加载框
        viewModel.hideLoading()
        if (resp.isSuccess) {
            // 成功后查询这个商品详情
            viewModel.fetchGoodsDetail(id)
            ToastUtils.showToast("商品上架成功")
        }
    }
}
