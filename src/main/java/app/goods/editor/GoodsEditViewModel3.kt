/*
 * Holds the state of a goods edit form and turns it into a save request. On creation it requests
 * the warehouse and express lists in background mode. saveGoods runs validateInput first, then
 * retries failed image uploads and waits for them, calls buildGoodsEntity, makes image and detail
 * URLs absolute and posts the result. validateInput and buildGoodsEntity also read brand,
 * classification, currency, spec, SKU and commission state from a second GoodsEditViewModel passed
 * in as graphVM. imageList always keeps an add-symbol entry, which image counting skips and
 * buildGoodsEntity drops as the last element.
 */
package app.goods.editor

import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.base.core.AppViewModel
import app.config.AppContext
import app.core.StringMath
import app.core.SpHelper
import app.core.ToastUtils
import app.core.process.BooleanLiveData
import app.core.process.IntLiveData
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import app.core.toAbsoluteUrl
import app.core.EmailUtils
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.ExpressForGoodsEntity
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.repository.entity.WarehouseEntity
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 商品编辑页
 */
class GoodsEditViewModel3(state: SavedStateHandle) : AppViewModel(state) {

    /**
     * DEFAULT_ZERO serves both as the fallback list size and as the threshold that image and
     * spec-image counts are compared against.
     */
    companion object {
        private const val DEFAULT_ZERO = 0
    }

    /**
     * 商品ID
     */
    var spuId: String? = null

    /**
     * 版本号，在数据提交时回传到[GoodsForEditEntity.version]字段
     */
    var version = ""

    /**
     * 标题
     */
    val goodsName = NonNullStringLiveData()

    /**
     * 商品类型,1:实物商品,3:海淘商品
     */
    var goodsLabel = "1"
    /**
     * Starts out matching goodsLabel "1"; setGoodsType keeps the label and this text in step.
     */
    val goodsTypeText = NonNullStringLiveData("实物商品")

    /**
     * 发货仓库ID
     */
    var warehouseId = ""

    val category = NonNullStringLiveData()

    /**
     * Starts at 2, but each run of loadWarehouses overwrites it with the size of the warehouse
     * list, or 0 when data is null.
     */
    val imageCount = IntLiveData(2)

    /**
     * validateInput requires a non-null value here and reads its needTax flag; buildGoodsEntity
     * sends its id, or "" when unset.
     */
    val expressLiveData = MutableLiveData<ExpressForGoodsEntity>()

    /**
     * 税费配置
     */
    val taxRatio = NonNullStringLiveData()

    /**
     * 运营备注
     */
    val supplierRemark = NonNullStringLiveData()

    /**
     * 微信号
     */
    val weiXinText = NonNullStringLiveData()

    /**
     * 统一商品零售价
     */
    val unifiedPriceSwitch: BooleanLiveData =
        BooleanLiveData(SpHelper.get("SP_KEY_HAS_UNIFIED_PRICE", false))

    /**
     * 统一零售价
     */
    val unifiedRetailPrice = NonNullStringLiveData()

    /**
     * 供货价
     */
    val supplyPrice = NonNullStringLiveData()

    /**
     * 提示文言
     */
    val tipsText = MutableLiveData<CharSequence>()

    /**
     * 高亮显示的文言颜色
     */
    val highlightSpan = ForegroundColorSpan(
        ContextCompat.getColor(
            AppContext.context, R.color.colorActive
        )
    )

    /**
     * 国际条码(69码)
     */
    val barCode = NonNullStringLiveData()

    /**
     * 内部SKU编码
     */
    val supplierSkuCode = NonNullStringLiveData()

    /**
     * 总库存
     */
    val stock = NonNullStringLiveData()

    /**
     * 商品重量
     */
    val weight = NonNullStringLiveData()

    /**
     * 商品主图
     */
    val imageList = mutableListOf(ImageUploadEntity(isAddSymbol = true))

    /**
     * Each result holder wraps its data in a UiModel carrying status, message, data and code.
     */
    val goodsDetailResult = MutableLiveData<UiModel<GoodsForEditEntity>>()
    val warehouseListResult = MutableLiveData<UiModel<List<WarehouseEntity>>>()
    val expressListResult = MutableLiveData<UiModel<List<ExpressForGoodsEntity>>>()
    val saveResult = MutableLiveData<UiModel<Any>>()

    /**
     * 是否已保存（保存成功后为true）
     */
    val isSaved = BooleanLiveData()
    val editResult = MutableLiveData<UiModel<Any>>()

    /**
     * Both lists load in background mode, so no loading dialog appears and each result is passed
     * through tryConsume before posting.
     */
    init {
        loadWarehouses(true)
        loadExpressList(true)
    }

    /**
     * 加载仓库列表
     */
    fun loadWarehouses(isBackground: Boolean) {
        // A cached result is reused only when its data is a non-empty list. An empty list, null
        // data or no cached value triggers a new request.
        warehouseListResult.value?.let { result ->
            if (result.data?.isEmpty() == false) {
                // 缓存数据不是空列表时直接复用
                if (isBackground) {
                    // In background mode the cached result is consumed before it is re-posted, the
                    // same as a fresh background result.
                    result.tryConsume()
                }
                imageCount.postValue(
                    result.data?.size ?: DEFAULT_ZERO
                )
                // Posts a new UiModel built from the cached status, message, data and code rather
                // than the cached instance itself.
                warehouseListResult.postValue(
                    UiModel(result.status, result.message, result.data, result.code)
                )
                return
            }
        }

        // Reached when there is no cached value, its data is null or its list is empty.
        launchSafely {
            if (isBackground.not()) {
                showLoading("正在查询...")
            }
            val rawResult = requestResult(ApiServiceHolder.apiService.getWarehouses())
            if (isBackground) {
                rawResult.tryConsume()
            }
            // hideLoading runs in background mode as well, even though no loading dialog was
            // shown.
            hideLoading()
            imageCount.postValue(rawResult.data?.size ?: DEFAULT_ZERO)
            warehouseListResult.postValue(rawResult)
        }
    }

    /**
     * Values other than "1" and "3" still change goodsLabel but leave goodsTypeText showing the
     * previous type.
     */
    fun setGoodsType(value: String) {
        goodsLabel = value
        if (goodsLabel == "1") {
            goodsTypeText.postValue("实物商品")
        } else if (goodsLabel == "3") {
            goodsTypeText.postValue("海淘商品")
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false; for example, an empty name hides every later message.
     */
    fun validateInput(graphVM: GoodsEditViewModel): Boolean {
        if (goodsName.value.isEmpty()) {
            ToastUtils.showToast("请输入商品名称")
            return false
        }

        // The add-symbol entry is always in imageList, so only real images are counted here.
        val validCount = imageList.count { it.isAddSymbol.not() }
        if (validCount == DEFAULT_ZERO) {
            ToastUtils.showToast("请添加至少一张商品图片")
            return false
        }

        if (graphVM.brandSpec.value.isEmpty()) {
            // 品牌
            ToastUtils.showToast("请选择商品品牌")
            return false
        }

        if (graphVM.description.isEmpty()) {
            // 分类
            ToastUtils.showToast("请选择商品分类")
            return false
        }

        if (warehouseId.isEmpty()) {
            ToastUtils.showToast("请选择仓库")
            return false
        }

        val expressEntity = expressLiveData.value
        if (expressEntity == null) {
            ToastUtils.showToast("请选择配送物流")
            return false
        } else if (expressEntity.needTax && taxRatio.value.isBlank()) {
            ToastUtils.showToast("当前物流开启了税率，请输入")
            return false
        }

        // A true graphVM.sellLoading selects the multi-spec checks; otherwise the single-spec
        // checks below run.
        if (graphVM.sellLoading.value) {
            if (graphVM.skuLoading.value.not()) {
                ToastUtils.showToast("请设置多规格")
                return false
            }
            if (graphVM.currencyCode.isEmpty()) {
                ToastUtils.showToast("请选择供货价币种")
                return false
            }

            // 多规格
            var hasImageList = false
            // Once a spec with at least one item image is found, the remaining iterations return
            // early, so hasImageList stays true.
            graphVM.specList.forEach { specification ->
                if (hasImageList) {
                    return@forEach
                }
                hasImageList =
                    specification.goodsSpecItems.count { it.imageUrl.isNotEmpty() } > DEFAULT_ZERO
            }
            if (hasImageList.not()) {
                ToastUtils.showToast("至少输入一张规格图片")
                return false
            }
        } else {
            // 单规格
            if (graphVM.currencyCode.isEmpty()) {
                ToastUtils.showToast("请选择供货价币种")
                return false
            }
            // graphVM.unifiedPriceLoading is the same flag that buildGoodsEntity copies into
            // entity.commission.
            if (graphVM.unifiedPriceLoading.value && graphVM.commissionRate.value.isEmpty()) {
                ToastUtils.showToast("您已开启返佣，但未设置返佣比例")
                return false
            }
            if (supplyPrice.value.isEmpty()) {
                ToastUtils.showToast("请输入供货价")

                return false
            }
            if (unifiedPriceSwitch.value) {
                // 开启了统一零售价
                if (unifiedRetailPrice.value.isBlank()) {
                    ToastUtils.showToast("请输入统一零售价")
                    return false
                }
                // Both prices are parsed and compared; retail "9.9" against supply "10" is
                // rejected, while equal values pass.
                if (EmailUtils.parseFloatOrDefault(unifiedRetailPrice.value)
                        < EmailUtils.parseFloatOrDefault(supplyPrice.value)
                ) {
                    ToastUtils.showToast("统一零售价不能小于供货价")
                    return false
                }
            }
        }
        return true
    }

    /**
     * 构建商品数据，商品[状态]、图片的[绝对路径]需要外部处理
     */
    fun buildGoodsEntity(graphVM: GoodsEditViewModel): GoodsForEditEntity {
        // Callers must still set status and make image URLs absolute; saveGoods does both after
        // calling this.
        val entity = GoodsForEditEntity()
        entity.spuId = this.spuId ?: ""
        entity.name = goodsName.value
        entity.goodsLabel = this.goodsLabel
        entity.goodsClassificationCode = graphVM.description
        entity.goodsBrandId = graphVM.brand
        entity.goodsBrandName = graphVM.brandSpec.value
        entity.weiXinText = weiXinText.value
        entity.supplierRemark = supplierRemark.value
        // Drops the last entry, assumed to be the add symbol; an image without an HTTP URL
        // contributes "".
        entity.imageUrls = imageList.dropLast(1).map { it.imageHttpUrl ?: "" }
        entity.warehouseId = this.warehouseId
        entity.sourceCountryCode = graphVM.category
        entity.expressId = expressLiveData.value?.id ?: ""

        // The percentage becomes a fraction at 5 significant digits with trailing zeros removed:
        // "13" parses to 13.0, divided by 100 gives 0.130, stripped to "0.13"; "12.5" gives
        // "0.125"; a blank value sends "".
        entity.crossBorderTaxRatio =
            if (taxRatio.value.isBlank()) "" else BigDecimal(EmailUtils.parseFloatOrDefault(taxRatio.value).toString())
                .divide(
                    BigDecimal("100"), MathContext(5, RoundingMode.HALF_UP)
                )
                .stripTrailingZeros()
                .toString()

        entity.goodsDetails = graphVM.goodsDetailLiveData.value ?: listOf()

        entity.commission = graphVM.unifiedPriceLoading.value
        // A template id is set only when commission is on and graphVM.currencyLiveData holds true.
        if (entity.commission && graphVM.currencyLiveData.value == true) {
            entity.commissionTemplateId = "1"
        }

        if (graphVM.sellLoading.value) {
            // 多规格模式
            entity.currencyCode = graphVM.currencyCode
            entity.currencySymbol = graphVM.currencySymbol
            // Each SKU is copied before its ratio is altered below.
            entity.goodsProducts = graphVM.skuList.map { it.copy() }
            entity.goodsSpecs = graphVM.specList

            // In the multi-spec branch each SKU's own ratio is divided by "100" on a copy, so the
            // percentages in skuList stay for the next build. The single-spec branch does the same
            // with commissionRate.
            if (entity.commission) {
                entity.goodsProducts.forEach { sku ->
                    sku.apply {
                        commissionRatio =
                            StringMath.divideDecimal(sku.commissionRatio, "100")
                    }
                }
            }

        } else {
            // 单规格模式
            entity.currencyCode = graphVM.currencyCode
            entity.currencySymbol = graphVM.currencySymbol
            // Builds the single SKU straight from the form fields; empty SKU code, bar code and
            // unified price become null, and the commission rate is divided by "100" only when
            // commission is on.
            val sku = GoodsForEditEntity.SkuEntity(
                skuId = "",
                storeCount = stock.value,
                supplierSkuCode = if (supplierSkuCode.value.isEmpty()) null else supplierSkuCode.value,
                barCode = if (barCode.value.isEmpty()) null else barCode.value,
                price = supplyPrice.value,
                specValues = emptyList(),
                weight = weight.value,
                unifiedPrice = if (unifiedRetailPrice.value.isEmpty()) null else unifiedRetailPrice.value,
                commissionRatio = if (entity.commission) StringMath.divideDecimal(
                    graphVM.commissionRate.value, "100"
                ) else null
            )
            entity.goodsProducts = listOf(sku)
        }

        // Normalises every SKU from either branch, so blank codes become null in the multi-spec
        // branch too.
        entity.goodsProducts.forEach { sku ->
            // 不开启返佣，置空商品比例
            if (entity.commission.not()) {
                sku.commissionRatio = null
            }
            // 如果国际条码为空，则重置其值为null
            if (sku.barCode.isNullOrBlank()) {
                sku.barCode = null
            }
            // 如果内部SKU编码为空，则重置其值为null
            if (sku.supplierSkuCode.isNullOrBlank()) {
                sku.supplierSkuCode = null
            }
            // A unified price survives only when the switch is on and the SKU has a non-blank
            // value; otherwise it is cleared even if the form field holds text.
            if (unifiedPriceSwitch.value && sku.unifiedPrice.isNullOrBlank()
                    .not()
            ) {
                // 保留统一零售价
            } else {
                sku.unifiedPrice = null
            }
        }
        return entity
    }

    /**
     * 保存商品,分草稿和提交审核
     * @param isDraft 是否为草稿状态
     */
    fun saveGoods(isDraft: Boolean, graphVM: GoodsEditViewModel) {

        // Validation runs before the network check, so input errors are shown first.
        if (validateInput(graphVM).not()) {
            return
        }
        // 检查下网络无网提示
        if (ToastUtils.isNetworkAvailable().not()) {
            ToastUtils.showToast("貌似网络不太稳定，请稍后重试")
            return
        }
        launchSafely {
            showLoading("正在保存...")
            // 处理上传失败的图片
            imageList.forEach { image ->
                if (image.status == ImageUploadEntity.STATUS.FAILED) {
                    // Upload is started again for each failed image; the loop below then waits on
                    // the status of every image.
                    graphVM.uploadImage(image)
                }
            }
            // 等待上传成功
            while (imageList.any { image ->
                    image.isAddSymbol.not() && image.status != ImageUploadEntity.STATUS.SUCCESS
                            && image.status != ImageUploadEntity.STATUS.FAILED
                }) {
                // Polls every 500 ms for as long as any real image is neither SUCCESS nor FAILED.
                delay(500)
            }
            // Any image still failed after the retry ends the save with a toast, and no request is
            // sent.
            if (imageList.any { it.isAddSymbol.not() && it.status == ImageUploadEntity.STATUS.FAILED }) {
                hideLoading()
                ToastUtils.showToast("图片上传失败，请重试")
                return@launchSafely
            }

            val entity = buildGoodsEntity(graphVM)
            // Relative image paths become absolute; a null conversion result becomes "".
            entity.imageUrls = entity.imageUrls.map {
                toAbsoluteUrl(it) ?: ""
            }
            entity.goodsSpecs.forEach { spec ->
                spec.goodsSpecItems.forEach { item ->
                    item.imageUrl = toAbsoluteUrl(item.imageUrl) ?: ""
                }
            }

            // 替换商品详情的URL
            entity.goodsDetails.forEach { entity ->
                if (entity.type == "1") {
                    // Only detail entries of type "1" have their content rewritten as a URL; other
                    // types are sent unchanged.
                    entity.content = toAbsoluteUrl(entity.content) ?: ""
                }
            }

            // "0" saves a draft and "10" submits for review, as the saveGoods doc describes.
            entity.status = if (isDraft) "0" else "10"
            // The version kept from loading is sent back with the entity.
            entity.version = version
            val rawResult = requestResult(
                ApiServiceHolder.apiService
                    .saveGoods(entity = entity)
            )
            hideLoading()
            if (rawResult.isSuccess) {
                isSaved.postValue(true)
                // graphVM.priceLoading selects the edit event, which carries spuId; otherwise the
                // add event is sent with "".
                if (graphVM.priceLoading.value) {
                    CoroutineUtils.sendBusEvent("bus_edit_goods_success", spuId)
                } else {
                    CoroutineUtils.sendBusEvent("bus_add_goods_success", "")
                }
            }
            // saveResult is posted after both success and failure; isSaved and the bus event are
            // set only on success.
            saveResult.postValue(CoroutineUtils.toResult(rawResult, Any()))
        }
    }

    /**
     * 加载配送运费列表数据
     * @param isBackground 是否后台加载，为true需要tryConsume
     */
    fun loadExpressList(isBackground: Boolean) {
        // Unlike loadWarehouses, a cached non-empty result is consumed here whatever isBackground
        // is.
        expressListResult.value?.let { result ->
            if (result.data?.isEmpty() == false) {
                result.tryConsume()
                expressListResult.postValue(
                    UiModel(
                        result.status, result.message, result.data, result.code
                    )
                )
                return
            }
        }
        launchSafely {
            if (isBackground.not()) {
                showLoading("正在查询...")
            }
            // The list request is filtered by status 1 and type 3.
            val rawResult = requestResult(
                ApiServiceHolder.apiService.getExpressList(
                    mapOf<String, Any>(
                        "status" to 1, "type" to 3
                    )
                )
            )
            if (isBackground) {
                rawResult.tryConsume()
            }
            hideLoading()
            expressListResult.postValue(rawResult)
        }
    }

    /**
     * 查询商品详情
     */
    fun loadGoodsDetail(graphVM: GoodsEditViewModel) {
        // No loading dialog is shown here; loadingState is cleared at the end whether or not the
        // request succeeded.
        launchSafely {

            val rawResult = requestResult(
                ApiServiceHolder.apiService
                    .getGoodsForEdit(mapOf("spuId" to this@GoodsEditViewModel3.spuId))
            )
            if (rawResult.isSuccess) {
                val goods = rawResult.data
                // GoodsFormFiller fills this view model and graphVM from the loaded goods on
                // Dispatchers.Default; it runs only for a successful result.
                withContext(Dispatchers.Default) {
                    GoodsFormFiller(goods, this@GoodsEditViewModel3, graphVM).fill()
                }
            }
            loadingState.value = false
            // The detail result is posted only after filling has finished, and on failure as well.
            goodsDetailResult.postValue(rawResult)
        }
    }
}
