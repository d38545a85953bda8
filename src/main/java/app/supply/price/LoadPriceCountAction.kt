/*
 * Posts the fetched price statistics to the manage view model's counters. A failure or null data
 * posts nothing.
 */
package app.supply.price

import app.api.ApiServiceHolder

suspend fun PriceManageViewModel.loadPriceCount() {
    val result = requestResult(ApiServiceHolder.apiService.getSupplyPriceStatistics())
    if (result.isSuccess) {
        // Inside apply, pendingReviewCount and rejectedCount need this@loadPriceCount, or they
        // resolve to the data's own same-named fields.
        result.data?.apply {
            totalCount.postValue(totalNum)
            this@loadPriceCount.pendingReviewCount.postValue(pendingReviewCount)
            effectiveCount.postValue(notActiveCount + inEffectCount)
            this@loadPriceCount.rejectedCount.postValue(rejectedCount)
        }
    }
}
