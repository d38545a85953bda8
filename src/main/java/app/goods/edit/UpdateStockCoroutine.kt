package app.goods.edit

import androidx.fragment.app.DialogFragment
import app.api.ApiServiceHolder
import app.core.ToastUtils

/**
 * 更新商品SKU库存的挂起函数。
 *
 * @param viewModel 商品列表视图模型
 * @param skuId 商品SKU ID
 * @param storeCount 新库存数量
 * @param originalStoreCount 原始库存数量
 * @param spuId 商品SPU ID
 * @param dialog 修改成功后关闭的对话框
 */
suspend fun updateStock(
    viewModel: GoodsListViewModel,
    skuId: String,
    storeCount: Int,
    originalStoreCount: Int,
    spuId: String,
    dialog: DialogFragment
) {
    viewModel.showLoading("正在修改库存...")
    // The API takes a list of SKU changes; here it sends exactly one entry. Both the new and the
    // original count are sent as strings.
    val params = listOf(mapOf(
        "skuId" to skuId,
        "storeCount" to storeCount.toString(),
        "originalStoreCount" to originalStoreCount.toString()
    ))
    val result = viewModel.requestResult(ApiServiceHolder.apiService.updateStore(params))
    // Loading is hidden before the result is checked, so it is also cleared on failure.
    viewModel.hideLoading()
    // On failure the dialog stays open and the item is not reloaded.
    if (result.isSuccess) {
        viewModel.fetchGoodsDetail(spuId)
        ToastUtils.showToast("修改库存成功")
        dialog.dismiss()
    }
}
