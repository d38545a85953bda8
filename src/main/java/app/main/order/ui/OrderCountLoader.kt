package app.main.order.ui

import app.api.ApiServiceHolder

class OrderCountLoader(private val viewModel: OrderViewModel) {

    /**
     * Counts are posted only on success with non-null data; otherwise every LiveData keeps its
     * last value.
     */
    suspend fun load() {
        val request = ApiServiceHolder.apiService.getHomepageStats()
        viewModel.requestResult(request).also {
            if (it.isSuccess) {
                it.data?.run {
                    // postValue lets this run off the main thread.
                    viewModel.totalCountLiveData.postValue(totalCount)
                    viewModel.payedCountLiveData.postValue(payedCount)
                    viewModel.shippedCountLiveData.postValue(shippedCount)
                    viewModel.canceledCountLiveData.postValue(canceledCount)
                }
            }
        }
    }
}
