/*
 * Fetches brands from the API, flattens the grouped response into BrandListViewModel's shared
 * lists and posts success to the given view model; a failed result posts nothing.
 */
package app.goods.editor

import app.core.process.UiModel
import app.api.ApiServiceHolder
import com.solbebex.baselib.ui.UiStatus

internal object BrandLoader {
	suspend fun load(viewModel: BrandListViewModel) {
		val response = ApiServiceHolder.apiService.getBrands()
		val result = viewModel.requestResult(response)
		if (result.isSuccess) {
			result.data?.let { list ->
				BrandListViewModel.brandList.clear()
				for (entity in list) {
					// Each brand is stamped with its group's initial, and initialList gets one
					// entry per brand in the order brands are appended to brandList.
					entity.brandList.forEach { brand ->
						brand.initial = entity.initial
						BrandListViewModel.initialList.add(brand.initial)
					}
					BrandListViewModel.brandList.addAll(entity.brandList)
				}
			}
			viewModel.statusLiveData.postValue(UiModel(UiStatus.SUCCESS, null, Any()))
		}
	}
}
