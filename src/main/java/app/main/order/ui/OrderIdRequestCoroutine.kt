package app.main.order.ui

import app.api.ApiServiceHolder

class OrderIdRequestCoroutine(private val viewModel: UserCenterViewModel, private val orderId: String) {

    suspend fun request() {
        val request = ApiServiceHolder.apiService.markMessageRead(mapOf("id" to orderId))
        // The result is discarded, and nothing is posted to any LiveData.
        viewModel.requestResult(request)
    }
}
