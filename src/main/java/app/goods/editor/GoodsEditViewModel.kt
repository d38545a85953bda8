package app.goods.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.base.core.BaseViewModel
import app.combine.DateFormatter
import app.core.process.BooleanLiveData
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import app.core.util.formatScale
import app.core.util.getCommonSpValue
import app.core.util.getSpValue
import app.core.util.multiply
import app.core.util.setCommonSpValue
import app.image.glide.UploadImageJob
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class GoodsEditViewModel(state: SavedStateHandle) : BaseViewModel(state) {
    private val priceLoadingLiveData = BooleanLiveData()
    private val weightLiveData = NonNullStringLiveData()
    private val categoryLiveData = NonNullStringLiveData()
    private val sellLoadingLiveData = BooleanLiveData()
    private val skuLoadingLiveData = BooleanLiveData()
    private val costPriceLiveData = NonNullStringLiveData()
    /**
     * Starts from the stored flag, and is false when nothing has been stored.
     */
    private val unifiedPriceLiveData =
        BooleanLiveData(getSpValue("SP_KEY_HAS_UNIFIED_PRICE", false))
    private val shelfLoadingLiveData = BooleanLiveData()
    private val currencyNameLiveData = NonNullStringLiveData("人民币")
    private val commissionRateLiveData = NonNullStringLiveData()
    private val priceLoadingStateLiveData = BooleanLiveData()
    private val resultLiveData = MutableLiveData<Boolean>()
    /**
     * The stored ratio is multiplied by "100" and formatted once, when the view model is created.
     * Later changes to the stored value are not picked up.
     */
    private val commissionRatio =
        formatScale(multiply(getSpValue("SP_KEY_COMMISSION_RATIO", ""), "100"), 0, 1).toString()
    private var goodsForEdit = GoodsForEditEntity()
    private var specList: List<GoodsForEditEntity.SpecEntity> = emptyList()
    private var skuList = emptyList<GoodsForEditEntity.SkuEntity>()
    private var toastMessage: String? = null
    private var brand = ""
    private var description = ""
    private var category = ""
    private val extraParams = mutableMapOf<String, String>()
    /**
     * Defaults to CNY and ¥, to match the initial currency name. The setters below only store
     * values and post nothing.
     */
    private var currencyCode = "CNY"
    private var currencySymbol = "¥"
    private var remark = ""
    private var currentImageUrl = ""

    private var goodsDetailLiveData =
        MutableLiveData(emptyList<GoodsForEditEntity.GoodsDetailEntity>())

    fun getGoodsDetailLiveData(): MutableLiveData<List<GoodsForEditEntity.GoodsDetailEntity>> {
        return goodsDetailLiveData
    }

    fun getPriceLoading(): BooleanLiveData {
        return priceLoadingLiveData
    }

    fun getWeight(): NonNullStringLiveData {
        return weightLiveData
    }

    fun getCategory(): NonNullStringLiveData {
        return categoryLiveData
    }

    fun getSellLoading(): BooleanLiveData {
        return sellLoadingLiveData
    }

    fun getSkuLoading(): BooleanLiveData {
        return skuLoadingLiveData
    }

    fun getCostPrice(): NonNullStringLiveData {
        return costPriceLiveData
    }

    fun getShelfLoading(): BooleanLiveData {
        return shelfLoadingLiveData
    }

    fun getCurrencyName(): NonNullStringLiveData {
        return currencyNameLiveData
    }

    fun getCommissionRate(): NonNullStringLiveData {
        return commissionRateLiveData
    }

    fun getPriceLoadingState(): BooleanLiveData {
        return priceLoadingStateLiveData
    }

    /**
     * A non-empty cached list is posted again as a new UiModel, with no network call. An empty or
     * missing list falls through to the request.
     */
    fun loadCurrencies(loading: Boolean) {
        val currencyData = currencyResultLiveData.value
        if (currencyData != null) {
            if (!currencyData.data.isNullOrEmpty()) {
                if (loading) {
                    currencyData.tryConsume()
                }
                currencyResultLiveData.postValue(
                    UiModel(
                        status = currencyData.status,
                        message = currencyData.message,
                        data = currencyData.data,
                        code = currencyData.code
                    )
                )
                return
            }
        }
        launchSafely {
            // The dialog appears only when loading is false. hideLoading still runs in both cases.
            if (!loading) {
                showLoading("正在查询...")
            }
            val request = ApiServiceHolder.apiService.getCurrencyList()
            val apiResult = requestResult(request)
            // The cache time and JSON are written only on success, so a failed request leaves the
            // earlier cache as it was. Null data is cached as an empty list.
            if (apiResult.isSuccess()) {
                val currencyList = apiResult.data ?: emptyList()
                setCommonSpValue("sp_key_cache_currency_time", System.currentTimeMillis())
                setCommonSpValue("sp_key_cache_currency", Gson().toJson(currencyList))
            }
            if (loading) {
                apiResult.tryConsume()
            }
            // The dialog is hidden before the result is posted, so observers never see a result
            // while it is still showing.
            hideLoading()
            currencyResultLiveData.postValue(apiResult)
        }
    }

    fun setCurrencyCode(currencyCode: String) {
        this.currencyCode = currencyCode
    }

    fun setCurrencySymbol(currencySymbol: String) {
        this.currencySymbol = currencySymbol
    }

    val currencyResultLiveData: MutableLiveData<UiModel<List<CurrencyEntity>>>

    /**
     * Any exception from reading or parsing the cache gives an empty list. That sends the first
     * loadCurrencies call to the network.
     */
    init {
        // Cached currencies are used only while the cache time is newer than the reference time
        val list: List<CurrencyEntity> = try {
            Calendar.getInstance()
            if (getCommonSpValue("sp_key_cache_currency_time", 0L) > DateFormatter.now()) {
                Gson().fromJson(
                    getCommonSpValue("sp_key_cache_currency", ""),
                    object : TypeToken<List<CurrencyEntity>>() {}.type
                )
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
        // The seeded model is always SUCCESS and is passed through tryConsume as soon as it is
        // built.
        currencyResultLiveData = UiModel(UiStatus.SUCCESS, message = null, data = list).apply {
            tryConsume()
        }.let {
            MutableLiveData(it)
        }
    }

    fun uploadImage(imageEntity: ImageUploadEntity) {
        val status = imageEntity.status
        val thumbUrl = imageEntity.imageLocalUri
        // Images that are already uploaded, or that have no local uri, are skipped. Calling this
        // again for them does nothing.
        if (status == ImageUploadEntity.STATUS.SUCCESS) {
            return
        }
        if (thumbUrl == null) {
            return
        }
        launchSafely {
            // The upload runs on IO. The status is set after it returns, back in the launchSafely
            // context.
            val code: String = withContext(Dispatchers.IO) {
                UploadImageJob(thumbUrl, "goods_images").upload()
            }
            // An empty returned code means the upload failed. Any other code is stored as the
            // image's http url.
            if (code.isEmpty()) {
                imageEntity.setStatus(ImageUploadEntity.STATUS.FAILED)
            } else {
                imageEntity.setStatus(ImageUploadEntity.STATUS.SUCCESS)
                imageEntity.imageHttpUrl = code
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
