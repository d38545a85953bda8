package app.goods.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.base.core.BaseViewModel
import app.image.glide.ImageLoader
import app.combine.SkuSpecMatrix
import app.core.process.BooleanLiveData
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import app.ext.toEmptyData
import com.ixsalio.android.supplier.repository.entity.SkuEntity
import com.ixsalio.android.supplier.repository.entity.SpecEntity

class GoodsPreviewViewModel(state: SavedStateHandle) : BaseViewModel(state) {

    var spuId: String? = null
    val loading = BooleanLiveData()
    val loadGoodsPreview = SkuSpecMatrix(viewModelScope, true)
    val productTitle = NonNullStringLiveData()
    val deliverDetails = NonNullStringLiveData()
    val supplierRemark = NonNullStringLiveData()
    var imageUrls: MutableList<String> = mutableListOf()
    var specs: List<SpecEntity> = emptyList()
    val selectedSku = MutableLiveData<SkuEntity>()
    val inStock = BooleanLiveData()
    private val _detailsResult = MutableLiveData<UiModel<String>>()
    private val _loading = NonNullStringLiveData()

    fun loadPreview() {
        // With no spuId, nothing is requested and nothing is posted.
        if (spuId.isNullOrEmpty()) {
            return
        }
        launchSafely {
            val request = ApiServiceHolder.apiService.getGoodsPreviewDetail(mapOf("spuId" to spuId))
            val uiModel = requestResult(request)
            if (uiModel.isSuccess()) {
                uiModel.data?.let {
                    loadGoodsPreview.prepareSpecs(it.goodsSpecs, it.goodsProducts, " ")
                    specs = it.goodsSpecs
                    productTitle.value = it.name
                    imageUrls.clear()
                    // A URL that formatImageUrl rejects becomes "" rather than being dropped, so
                    // list positions still match the source images.
                    imageUrls.addAll(it.imageUrls.map { ImageLoader.formatImageUrl(it) ?: "" })
                    deliverDetails.value = it.deliverDetails
                    supplierRemark.value = it.supplierRemark
                    // Prefer the SKU flagged as default, else the first one. With no products,
                    // selectedSku becomes null and inStock ends up false.
                    it.goodsProducts.find { s -> s.isDefault }.let { s ->
                        if (s == null) {
                            selectedSku.value = it.goodsProducts.firstOrNull()
                        }else {
                            selectedSku.value = s
                        }
                    }
                    // Only status "0" counts as in stock.
                    inStock.value = selectedSku.value?.status == "0"
                    showEmpty.postValue(false)
                }
            }
            // Posted whether or not the request succeeded. The details text falls back to "" when
            // there is no data.
            _detailsResult.postValue(uiModel.toEmptyData(uiModel.data?.goodsDetailsStr ?: ""))
        }
    }

}
