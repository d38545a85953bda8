/*
 * Holds the country list for the goods editor, read once at construction from shared preferences
 * when the stored expiry time is later than now. When that read yields an empty list, a coroutine
 * on viewModelScope runs loadCountryCache with this instance. Otherwise countryStatus is posted a
 * success straight away, so observers of countryStatus get a status update in either case.
 */
package app.goods.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.core.AppViewModel
import app.core.DateFormats
import app.core.SpHelper
import app.core.process.UiModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.repository.entity.CountryListEntity
import kotlinx.coroutines.launch

/**
 * 业务说明：
 *
 * 缓存未过期时，【国家】列表数据从缓存读取；缓存为空时启动加载。
 */

class CountryCacheViewModel(state: SavedStateHandle) : AppViewModel(state) {

    /**
     * The list is parsed from the cached JSON only when the stored time is later than now: a
     * stored 5000 against a now of 4000 parses it, and the default 0 never does. An expired entry,
     * a bad cast or a parse failure all give an empty list.
     */
    val countries: MutableList<CountryListEntity.CountryEntity> = run {
        val list: List<CountryListEntity.CountryEntity> = try {
            if ((SpHelper.getCommonSpValue("sp_key_cache_country_time", 0L) as Number).toLong() > DateFormats.now()) {
                Gson().fromJson(
                    SpHelper.getCommonSpValue("sp_key_cache_country", "") as String,
                    object : TypeToken<List<CountryListEntity.CountryEntity>>() {}.type
                )
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
        list.toMutableList()
    }

    val countryStatus = MutableLiveData<UiModel<Any?>>()

    /**
     * This runs after countries is filled, because property initializers run in declaration order.
     * The success model carries a bare Any as non-null placeholder data.
     */
    init {
        if (countries.isEmpty()) {
            viewModelScope.launch { loadCountryCache(this@CountryCacheViewModel) }
        } else {
            countryStatus.postValue(UiModel(UiStatus.SUCCESS, null, Any()))
        }
    }

}
