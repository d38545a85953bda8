package app.goods.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.base.core.AppViewModel
import app.combine.SkuSpecMatrix
import app.core.process.NonNullStringLiveData
import app.core.ToastUtils
import app.core.process.UiModel
import app.core.process.withData
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity
import com.ixsalio.android.supplier.repository.entity.NewGoodsSpecEntity
import com.ixsalio.android.supplier.repository.entity.SkuEntity
import java.util.ArrayList
import java.util.Calendar

class GoodsEditViewModel(state: SavedStateHandle) : AppViewModel(state) {

    var spuId: String = ""
    // true for goods without specs; their one SKU is defaultSkuId
    var noSpec = true
    var defaultSkuId: String = ""

    // the new price (7.2 digits) and the remark (at most 100) the screen binds
    val priceLiveData = NonNullStringLiveData()

    val remarkLiveData = NonNullStringLiveData()

    val selectedCurrency = MutableLiveData<CurrencyEntity?>()

    val currencyList = arrayListOf<CurrencyEntity>()

    val dateList = ArrayList<String>()
    val year = NonNullStringLiveData()
    val month = NonNullStringLiveData()
    val day = NonNullStringLiveData()

    val skuSpecMatrix = SkuSpecMatrix(viewModelScope, false)

    val specLiveData = MutableLiveData<UiModel<NewGoodsSpecEntity>>()
    val resultLiveData = MutableLiveData<UiModel<Any?>>()

    init {
        // Today's date fills the pickers; the list holds today and the next 7 days
        Calendar.getInstance().apply {
            // Eight passes: the first also sets the year, month and day pickers, and each pass
            // adds a label and then moves on one day, so month and year rollover come from
            // Calendar.
            repeat(8) { i ->
                if (i == 0) {
                    year.value = get(Calendar.YEAR).toString()
                    // Calendar.MONTH counts from zero, hence the +1. "%02d" pads to two digits, so
                    // month 3 reads "03".
                    month.value = String.format("%02d", get(Calendar.MONTH) + 1)
                    day.value = String.format("%02d", get(Calendar.DAY_OF_MONTH))
                }
                dateList.add("${get(Calendar.YEAR)}年${String.format("%02d", get(Calendar.MONTH) + 1)}月${
                    String.format("%02d", get(Calendar.DAY_OF_MONTH))
                }日")
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }
    }

    /** The price screen's SKUs, specs and currencies (goods/get_price). */
    suspend fun loadSpecData() = LoadGoodsSpecCoroutine(this).run()

    /** The inventory screen's SKUs and specs (goods/get_store). */
    suspend fun requestSpecList() {
        val result = requestResult(ApiServiceHolder.apiService.getGoodsStore(mapOf("spuId" to spuId)))
        result.data?.let { if (result.isSuccess) skuSpecMatrix.prepareSpecs(it.goodsSpecs, it.goodsProducts, "/") }
        specLiveData.postValue(result)
    }

    /** Sets the stock of the picked SKUs (goods/update_store); on success they show the new count. */
    suspend fun requestUpdateStock(skus: List<SkuEntity>, storeCount: String) {
        showLoading("正在修改库存...")
        val result = requestResult(ApiServiceHolder.apiService.updateStore(skus.map {
            mapOf("skuId" to it.skuId, "storeCount" to storeCount, "originalStoreCount" to it.storeCount)
        }))
        hideLoading()
        if (result.isSuccess) {
            skus.forEach { it.storeCount = storeCount }
            ToastUtils.showToast("修改库存成功")
        }
        resultLiveData.postValue(result.withData<Any, Any?>(result.data))
    }
}
