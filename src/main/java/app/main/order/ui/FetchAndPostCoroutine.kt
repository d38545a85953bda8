package app.main.order.ui

import app.api.ApiServiceHolder
import kotlinx.coroutines.delay

class FetchAndPostCoroutine(private val viewModel: UserCenterViewModel) {

    suspend fun fetchAndPost() {
        // Suspends for one second without blocking the thread.
        delay(1000)
        val request = ApiServiceHolder.apiService.getAppUpdate()
        val result = viewModel.requestResult(request)
        // Posted whether the request succeeded or not.
        viewModel.appUpdateLiveData.postValue(result)
    }
}
