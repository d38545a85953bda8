/*
 * Fetches the country list through the view model's request helper, appends every category's list
 * to viewModel.countries, then saves that list as JSON with a fetch timestamp in SpHelper and
 * posts a success status to countryStatus.
 */
package app.goods.editor

import app.api.ApiServiceHolder
import app.core.SpHelper
import app.core.process.UiModel
import com.google.gson.Gson
import com.solbebex.baselib.ui.UiStatus

internal suspend fun loadCountryCache(viewModel: CountryCacheViewModel) {
    val request = ApiServiceHolder.apiService.getCountries()
    val uiModel = viewModel.requestResult(request)
    // When the request fails or returns null data, nothing is stored or posted.
    if (uiModel.isSuccess) {
        uiModel.data?.let { response ->
            response.forEach { category ->
                viewModel.countries.addAll(category.list)
            }
            val countries = viewModel.countries
            SpHelper.put("sp_key_cache_country_time", System.currentTimeMillis())
            SpHelper.put("sp_key_cache_country", Gson().toJson(countries))
            viewModel.countryStatus.postValue(UiModel(UiStatus.SUCCESS, null, Any()))
        }
    }
}
