package app.goods.edit

import app.api.ApiServiceHolder
import app.core.ToastUtils

/**
 * Puts a single spu on shelves. This is a suspend operator, so it must be invoked from a
 * coroutine.
 */
class ShelveGoodsLambda(private val shelveScope: GoodsListViewModel3, private val spuId: String) {
    suspend operator fun invoke() {
        shelveScope.showLoading("正在上架...")
        val response = ApiServiceHolder.apiService.onSale(
            listOf(spuId)
        )

        val result = shelveScope.requestResult(response)


        // Runs on both success and failure. An exception thrown by onSale skips it.
        shelveScope.hideLoading()


        if (result.isSuccess) {

            // Reloads the detail so the new shelf status is shown before the toast.
            shelveScope.loadGoodsDetail(spuId)
            ToastUtils.showToast("商品上架成功")



        }
    }
}
