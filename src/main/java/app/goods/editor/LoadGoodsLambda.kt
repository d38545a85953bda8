/*
 * Fetches the spec list and, only on success, replaces the shared defaultSpecs of
 * GoodsEditViewModel2. It then posts the outcome to shelfResult, while hasSpecs and the loading
 * view are held for the length of the request.
 */
package app.goods.editor

import app.api.ApiServiceHolder
import app.core.process.toEmptyData

class LoadGoodsLambda(private val viewModel: GoodsEditViewModel2) {
    suspend fun run() {
        viewModel.hasSpecs = true
        viewModel.showLoading("加载中")
        val request = ApiServiceHolder.apiService.getSpecs()
        val result = viewModel.requestResult(request).apply {
            if (isSuccess) {
                GoodsEditViewModel2.defaultSpecs.apply {
                    clear()
                    // A successful response with null data leaves defaultSpecs empty.
                    addAll(data ?: emptyList())
                }
            }
        }
        viewModel.hideLoading()
        // Posted on failure too, so the observer always learns that the request ended.
        viewModel.shelfResult.postValue(result.toEmptyData(Any()))
        viewModel.hasSpecs = false
    }
}
