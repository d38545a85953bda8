/*
 * Fetches the supply price detail for supplyId and copies its fields into the view model's live
 * data. Observers get the outcome through detailResult whether or not the request succeeded.
 */
package app.supply.price

import app.api.ApiServiceHolder

suspend fun ModifyPriceViewModel.loadDetail() {
    val flow = ApiServiceHolder.apiService.getSupplyPriceDetail(mapOf("id" to supplyId))
    val result = requestResult(flow)
    if (result.isSuccess) {
        result.data?.let {
            auditReason.value = it.auditReason
            batchNo.value = it.bn
            status = it.status
            // An audit reason is only shown for the statuses 20 and 30
            canSubmit.value = auditReason.value.isNotEmpty() && (status == "20" || status == "30")
            priceAfter.value = it.supplyPriceAfter
            remark.value = it.remark
            currencyList.clear()
            currencyList.addAll(it.currencyList)
            // The currency is matched on its code, and the value becomes null when the returned
            // list has no entry with that code.
            currencyAfter.value = currencyList.firstOrNull { f -> f.code == it.currencyAfter }
        }
    }
    detailResult.postValue(result)
}
