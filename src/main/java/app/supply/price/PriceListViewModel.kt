/*
 * Loads the supply price list one page at a time, using the id of the last item as a cursor, and
 * posts every result to priceListResult, success or not.
 */
package app.supply.price

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.base.core.AbstractErrorViewModel
import app.core.process.BooleanLiveData
import app.core.process.ListModel
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.SupplyPriceEntity

/**
 * 供货价管理列表
 */
class PriceListViewModel(savedState: SavedStateHandle) : AbstractErrorViewModel(savedState) {
    var lastId: String? = null
    var reloadFlag = false

    // 页面 tab 标记
    @JvmField var tabFlag = ""
    var extraFilter = ""

    // tabFlag 为 "-1" 时决定请求传 "2"（true）还是 "1"（false）
    @JvmField val showAllFlag = BooleanLiveData()

    val priceListResult = MutableLiveData<UiModel<ListModel<SupplyPriceEntity>>>()

    /**
     * The cursor is cleared first so that the reload starts from the first page.
     */
    override fun refresh() {
        lastId = null
        super.refresh()
    }

    override fun loadData() {
        launchSafely {
            // A tabFlag of "-1" is sent as "2" or "1" from showAllFlag, which must hold a value;
            // any other flag is sent unchanged.
            val result = fetchPage(
                ApiServiceHolder.apiService.getSupplyPriceList(
                    mapOf(
                        "lastId" to lastId, "tabFlag" to if (tabFlag == "-1") if (showAllFlag.value!!) "2" else "1" else tabFlag
                    )
                )
            )
            if (result.isSuccess) {
                // An empty page sets the cursor back to null. A failure leaves it where it was.
                lastId = result.data?.list?.lastOrNull()?.id
            }
            priceListResult.postValue(result)
        }
    }
}
