/*
 * Holds the state behind the goods preview screen. loadPreview fetches a saved goods by spuId and
 * hands its specs and SKUs to the spec matrix. It then fills the title, image list, delivery text
 * and remark, picks a SKU and sets inStock from that SKU's status. Last, it posts loaded and the
 * details HTML result. buildSkuList instead previews unsaved form data through a package-level
 * builder that receives this view model.
 */
package app.goods.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.base.core.AppViewModel
import app.image.glide.buildWebpUrl
import app.combine.SkuSpecMatrix
import app.core.process.BooleanLiveData
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import app.core.process.toEmptyData
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.repository.entity.SkuEntity
import com.ixsalio.android.supplier.repository.entity.SpecEntity

class GoodsPreviewViewModel(state: SavedStateHandle) : AppViewModel(state) {

    var spuId: String? = null
    /**
     * Preview of the form's unsaved goods (true), or a saved goods loaded by spuId (false).
     */
    @JvmField val loading = BooleanLiveData()
    /**
     * Receives the loaded specs and products through prepareSpecs, with a single space passed as
     * the separator argument.
     */
    val loadGoodsPreview = SkuSpecMatrix(viewModelScope, true)
    @JvmField val productTitle = NonNullStringLiveData()
    @JvmField val deliverDetails = NonNullStringLiveData()
    @JvmField val supplierRemark = NonNullStringLiveData()
    /**
     * The list is cleared and refilled in place, so a holder of this list sees the new URLs
     * without being handed a new list.
     */
    var imageUrls: MutableList<String> = mutableListOf()
    var specs: List<SpecEntity> = emptyList()
    @JvmField val selectedSku = MutableLiveData<SkuEntity>()
    /**
     * 是否在仓库中（未上架）
     */
    @JvmField val inStock = BooleanLiveData()
    /**
     * 是否已售罄
     */
    @JvmField val soldOut = BooleanLiveData()
    /**
     * 详情已加载
     */
    val loaded = BooleanLiveData()
    /**
     * Posted after every request, whether it succeeded or not, so observers can end their waiting
     * state either way.
     */
    val detailsResult = MutableLiveData<UiModel<String>>()
    private val _loading = NonNullStringLiveData()

    fun loadPreview() {
        // A null or empty spuId returns at once: no request is made and nothing is posted,
        // including detailsResult.
        if (spuId.isNullOrEmpty()) {
            return
        }
        launchSafely {
            val request = ApiServiceHolder.apiService.getGoodsDetail(mapOf("spuId" to spuId))
            val uiModel = requestResult(request)
            if (uiModel.isSuccess) {
                uiModel.data?.let {
                    loadGoodsPreview.prepareSpecs(it.goodsSpecs, it.goodsProducts, " ")
                    specs = it.goodsSpecs
                    productTitle.value = it.name
                    imageUrls.clear()
                    // A URL that buildWebpUrl cannot build becomes an empty string instead of
                    // being dropped, so positions stay aligned with the source list; for example,
                    // three source images always give three entries.
                    imageUrls.addAll(it.imageUrls.map { buildWebpUrl(it) ?: "" })
                    deliverDetails.value = it.deliverDetails
                    supplierRemark.value = it.supplierRemark
                    // The SKU flagged isDefault wins; without one the first product is used, and
                    // an empty product list leaves selectedSku null.
                    it.goodsProducts.find { s -> s.isDefault }.let { s ->
                        if (s == null) {
                            selectedSku.value = it.goodsProducts.firstOrNull()
                        }else {
                            selectedSku.value = s
                        }
                    }
                    // A null selectedSku compares unequal to "0", so inStock becomes false.
                    inStock.value = selectedSku.value?.status == "0"
                    loaded.postValue(true)
                }
            }
            detailsResult.postValue(uiModel.toEmptyData(uiModel.data?.goodsDetailsStr ?: ""))
        }
    }

    /**
     * 预览编辑中的商品：用表单的数据构建规格与SKU，html为详情内容
     */
    fun buildSkuList(goods: GoodsForEditEntity, html: String) {
        // Runs inside launchSafely, so the form data is turned into specs and SKUs on this view
        // model's coroutine.
        launchSafely { app.goods.editor.buildSkuList(this@GoodsPreviewViewModel, goods, html) }
    }

}
