/*
 * Holds the goods editor's state: the entity being edited with its specs and SKUs, plain text
 * fields, and LiveData for loading flags, weight, cost price, currency and commission. Currencies
 * are seeded at construction from a preference cache. loadCurrencies then either re-posts a cached
 * list or fetches from the API, refreshes the cache and posts the result. uploadImage moves an
 * image entry from WAITING to SUCCESS or FAILED in a coroutine. The private LiveData fields are
 * exposed through read-only getters.
 */
package app.goods.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.base.core.AppViewModel
import app.core.DateFormats
import app.core.process.BooleanLiveData
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import app.core.EmailUtils
import app.core.SpHelper
import app.core.StringMath
import app.image.glide.uploadImage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class GoodsEditViewModel(state: SavedStateHandle) : AppViewModel(state) {
    private val priceLoadingLiveData = BooleanLiveData()
    private val weightLiveData = NonNullStringLiveData()
    private val categoryLiveData = NonNullStringLiveData()
    private val sellLoadingLiveData = BooleanLiveData()
    private val skuLoadingLiveData = BooleanLiveData()
    private val costPriceLiveData = NonNullStringLiveData()
    /**
     * Starts from the stored SP_KEY_HAS_UNIFIED_PRICE flag, and is false when nothing is stored.
     */
    val unifiedPriceLiveData =
        BooleanLiveData(SpHelper.get("SP_KEY_HAS_UNIFIED_PRICE", false))
    private val shelfLoadingLiveData = BooleanLiveData()
    private val currencyNameLiveData = NonNullStringLiveData("人民币")
    private val commissionRateLiveData = NonNullStringLiveData()
    private val priceLoadingStateLiveData = BooleanLiveData()
    /**
     * Whether the default commission ratio (template) is used: true default, false custom, null
     * not chosen yet.
     */
    val currencyLiveData = MutableLiveData<Boolean?>()
    /**
     * 是否开启返佣
     */
    val unifiedPriceLoading = BooleanLiveData()
    /**
     * Computed once when the view model is built, from the stored ratio multiplied by 100 and
     * formatted with no decimals, so later changes to the stored value are not seen.
     */
    val commissionRatio =
        EmailUtils.formatDecimal(StringMath.multiplyDecimal(SpHelper.get("SP_KEY_COMMISSION_RATIO", ""), "100"), 0)
    var goodsForEdit = GoodsForEditEntity()
    var specList: List<GoodsForEditEntity.SpecEntity> = emptyList()
    var skuList = emptyList<GoodsForEditEntity.SkuEntity>()
    var toastMessage: String? = null
    var brand = ""
    var description = ""
    var category = ""
    val extraParams = mutableMapOf<String, String>()
    /**
     * Defaults to CNY and ¥, to match the initial currency name. Setting them only stores the
     * values and posts nothing.
     */
    var currencyCode = "CNY"
    var currencySymbol = "¥"
    var remark = ""
    var currentImageUrl = ""

    /**
     * Starts with an empty list rather than null.
     */
    val goodsDetailLiveData =
        MutableLiveData(emptyList<GoodsForEditEntity.GoodsDetailEntity>())

    val priceLoading: BooleanLiveData get() {
        return priceLoadingLiveData
    }

    val weight: NonNullStringLiveData get() {
        return weightLiveData
    }

    /**
     * 品牌名称
     */
    val brandSpec: NonNullStringLiveData get() {
        return categoryLiveData
    }

    val sellLoading: BooleanLiveData get() {
        return sellLoadingLiveData
    }

    val skuLoading: BooleanLiveData get() {
        return skuLoadingLiveData
    }

    val costPrice: NonNullStringLiveData get() {
        return costPriceLiveData
    }

    val shelfLoading: BooleanLiveData get() {
        return shelfLoadingLiveData
    }

    val currencyName: NonNullStringLiveData get() {
        return currencyNameLiveData
    }

    val commissionRate: NonNullStringLiveData get() {
        return commissionRateLiveData
    }

    val priceLoadingState: BooleanLiveData get() {
        return priceLoadingStateLiveData
    }

    /**
     * With loading true the call runs silently: no progress dialog is shown, and the posted result
     * is marked consumed with tryConsume. With false, a dialog is shown during the request.
     */
    fun loadCurrencies(loading: Boolean) {
        val currencyData = currencyResultLiveData.value
        if (currencyData != null) {
            // Only a cached result holding at least one currency is re-posted; a missing, null or
            // empty list goes to the network.
            if (!currencyData.data.isNullOrEmpty()) {
                if (loading) {
                    currencyData.tryConsume()
                }
                // Posts a new UiModel copied from the cached one, so the result is delivered again
                // without a request.
                currencyResultLiveData.postValue(
                    UiModel(
                        status = currencyData.status,
                        message = currencyData.message,
                        data = currencyData.data,
                        code = currencyData.code
                    ).apply { if (loading) tryConsume() }
                )
                return
            }
        }
        launchSafely {
            if (!loading) {
                showLoading("正在查询...")
            }
            val request = ApiServiceHolder.apiService.getCurrencies()
            val apiResult = requestResult(request)
            if (apiResult.isSuccess) {
                val currencyList = apiResult.data ?: emptyList()
                // The cache time and JSON are written only on success, and null data is stored as
                // an empty list.
                SpHelper.put("sp_key_cache_currency_time", System.currentTimeMillis())
                SpHelper.put("sp_key_cache_currency", Gson().toJson(currencyList))
            }
            if (loading) {
                apiResult.tryConsume()
            }
            // Called on both paths, even when no dialog was shown.
            hideLoading()
            // Failed results are posted as well, so observers see the error.
            currencyResultLiveData.postValue(apiResult)
        }
    }

    val currencyResultLiveData: MutableLiveData<UiModel<List<CurrencyEntity>>>

    init {
        // Cached currencies are used only while the cache time is newer than the reference time
        val list: List<CurrencyEntity> = try {
            Calendar.getInstance()
            if (SpHelper.getCommonSpValue("sp_key_cache_currency_time", 0L) > DateFormats.now()) {
                Gson().fromJson(
                    SpHelper.getCommonSpValue("sp_key_cache_currency", ""),
                    object : TypeToken<List<CurrencyEntity>>() {}.type
                )
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            // A cache read or parse error leaves the list empty, so construction does not fail.
            emptyList()
        }
        // Seeded as a consumed SUCCESS even when the list is empty; loadCurrencies then sees no
        // data and fetches from the network.
        currencyResultLiveData = UiModel(UiStatus.SUCCESS, message = null, data = list).apply {
            tryConsume()
        }.let {
            MutableLiveData(it)
        }
    }

    /**
     * Entries already uploaded or without a local URI are skipped; otherwise the upload runs on
     * the IO dispatcher.
     */
    fun uploadImage(imageEntity: ImageUploadEntity) {
        val status = imageEntity.status
        val thumbUrl = imageEntity.imageLocalUri
        if (status == ImageUploadEntity.STATUS.SUCCESS) {
            return
        }
        if (thumbUrl == null) {
            return
        }
        // A retried upload waits again, so callers polling for SUCCESS or FAILED see its outcome.
        imageEntity.status = ImageUploadEntity.STATUS.WAITING
        launchSafely {
            val code: String = withContext(Dispatchers.IO) {
                uploadImage(thumbUrl, "goods_images")
            }
            // An empty returned code is treated as a failed upload; any other value is stored as
            // the image's HTTP URL.
            if (code.isEmpty()) {
                imageEntity.status = ImageUploadEntity.STATUS.FAILED
            } else {
                imageEntity.status = ImageUploadEntity.STATUS.SUCCESS
                imageEntity.imageHttpUrl = code
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
