/*
 * Fetches order, goods and supply price statistics in parallel when the view model is created, and
 * spreads each response over four IntLiveData fields. Each request runs in its own async block and
 * writes its own counts, so the three groups update independently in whatever order they finish. A
 * failed or empty response leaves that group unchanged.
 */
package app.main.order.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.base.core.AppViewModel
import app.core.process.IntLiveData
import kotlinx.coroutines.async

class OrderStatisticsViewModel(state: SavedStateHandle) : AppViewModel(state) {

    val orderTotalLive = IntLiveData()
    val orderPayedLive = IntLiveData()
    val orderShippedLive = IntLiveData()
    val orderCanceledLive = IntLiveData()

    val goodsTotalLive = IntLiveData()
    val goodsOnSaleLive = IntLiveData()
    val goodsOffSaleLive = IntLiveData()
    val goodsSoldOutLive = IntLiveData()

    val supplyTotalLive = IntLiveData()
    val supplyPendingReviewLive = IntLiveData()
    val supplyInEffectLive = IntLiveData()
    val supplyRejectedLive = IntLiveData()

    /**
     * Runs at construction; calling loadAllCounts again starts three fresh requests.
     */
    init {
        loadAllCounts()
    }

    fun loadAllCounts() {
        val orderDef = viewModelScope.async {
            val result = requestResult(ApiServiceHolder.apiService.getHomepageStats())
            if (result.isSuccess) {
                result.data?.let { data ->
                    orderTotalLive.value = data.totalCount
                    orderPayedLive.value = data.payedCount
                    orderShippedLive.value = data.shippedCount
                    orderCanceledLive.value = data.canceledCount
                }
            }
            // Each block clears the loading flag when it finishes, success or not, so the first of
            // the three to finish turns it off.
            loadingState.postValue(false)
        }

        val goodsDef = viewModelScope.async {
            val result = requestResult(ApiServiceHolder.apiService.getGoodsCount())
            if (result.isSuccess) {
                result.data?.let { data ->
                    goodsTotalLive.value = data.totalCount
                    goodsOnSaleLive.value = data.onSaleCount
                    goodsOffSaleLive.value = data.offSaleCount
                    goodsSoldOutLive.value = data.soldOutCount
                }
            }
            loadingState.postValue(false)
        }

        val supplyDef = viewModelScope.async {
            val result = requestResult(ApiServiceHolder.apiService.getSupplyPriceStatistics())
            if (result.isSuccess) {
                result.data?.let { data ->
                    supplyTotalLive.value = data.totalNum
                    supplyPendingReviewLive.value = data.pendingReviewCount
                    // The in-effect figure includes entries not yet active, so 3 in effect plus 2
                    // not active shows 5.
                    supplyInEffectLive.value = data.inEffectCount + data.notActiveCount
                    supplyRejectedLive.value = data.rejectedCount
                }
            }
            loadingState.postValue(false)
        }

        // Wait for all three count requests in turn
        launchSafely {
            // The requests already run concurrently, so awaiting them one after another only
            // collects their completion and delays none of them.
            orderDef.await()
            goodsDef.await()
            supplyDef.await()
        }
    }
}
