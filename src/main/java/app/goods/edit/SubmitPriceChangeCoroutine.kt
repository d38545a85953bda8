/*
 * Submits a supply-price change for the given SKUs of the view model's spu. The loading indicator
 * shows the "正在修改价格..." message for the length of the request. On success a toast appears, and in
 * every case the outcome is posted to resultLiveData.
 */
package app.goods.edit

import app.api.ApiServiceHolder
import app.core.DateFormats
import app.core.ToastUtils
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity

class SubmitPriceChangeCoroutine(private val viewModel: GoodsEditViewModel,
                                 private val skuIdList: List<String>,
                                 private val currency: CurrencyEntity,
                                 private val supplyPrice: String,
                                 private val changeTime: String) {

    suspend fun run() {
        viewModel.showLoading("正在修改价格...")
        // changeTime must be in a format DateFormats.toMillis accepts; the remark is sent as
        // whatever remarkLiveData holds, which may be null.
        val result = viewModel.requestResult(ApiServiceHolder.apiService.addSupplyPrice(
            mapOf("spuId" to viewModel.spuId,
                "skuIdList" to skuIdList,
                "currencyAfter" to currency.code,
                "supplyPriceAfter" to supplyPrice,
                "changeTime" to DateFormats.toMillis(changeTime),
                "remark" to viewModel.remarkLiveData.value)))
        viewModel.hideLoading()
        if (result.isSuccess) ToastUtils.showToast("申请成功")
        // The result is posted on success and failure alike, wrapped by toConsumable with a fresh
        // Any(), so the observer decides how to react.
        viewModel.resultLiveData.postValue(CoroutineUtils.toConsumable(result, Any()))
    }
}
