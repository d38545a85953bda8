/*
 * Fetches an order's tracking list, caches its data (empty when absent), then posts the whole
 * response to observers.
 */
package app.order.express.tracking

import app.api.ApiServiceHolder

internal suspend fun OrderTrackingDetailViewModel.loadTrackingDetail() {

    val response = requestResult(
        ApiServiceHolder.apiService.getOrderTrackingList(mapOf("orderSn" to orderSn))
    )

    trackingDetails = response.data ?: listOf()

    detailsLiveData.postValue(response)
}
