/*
 * Saves a new stock count for one SKU. It sends a single-entry list holding the skuId, the new
 * count and the original count. On success it reloads the goods item by spuId and shows a toast.
 */
package app.goods.edit

import androidx.fragment.app.DialogFragment
import app.api.ApiServiceHolder
import app.core.ToastUtils

/**
 * 保存修改库存操作
 * @param viewModel ViewModel
 * @param skuId 商品SKU Id
 * @param spuId 商品Id
 * @param storeCount 修改后的库存
 * @param originalStoreCount 商品原库存
 * @param dialog DialogFragment
 */
class UpdateStockAction(
    private val viewModel: GoodsListViewModel3,
    private val skuId: String,
    private val storeCount: Int,
    private val originalStoreCount: Int,
    private val spuId: String,
    private val dialog: DialogFragment
) {

    suspend operator fun invoke() {
        viewModel.showLoading("正在修改库存...")
        val resp = viewModel.requestResult(
            ApiServiceHolder.apiService.updateStore(
                listOf(
                    mapOf(
                        "skuId" to skuId,
                        "storeCount" to storeCount.toString(),
                        "originalStoreCount" to originalStoreCount.toString()
                    )
                )
            )
        )
        viewModel.hideLoading()
        if (resp.isSuccess) {
            viewModel.loadGoodsDetail(spuId)
            ToastUtils.showToast("修改库存成功")
        }
        // The dialog is dismissed on failure as well, once requestResult has returned, so it
        // closes either way.
        dialog.dismiss()
    }
}
