package app.goods.editor

import app.core.formatPercent
import app.core.getString
import app.core.parseFloatOrDefault
import app.core.parseIntOrDefault
import com.ixsalio.android.supplier.repository.entity.ExpressForGoodsEntity
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import java.math.MathContext
import java.math.RoundingMode

class GoodsFormFiller(
    private val goods: GoodsForEditEntity?,
    private val editViewModel: EditGoodsViewModel,
    private val attributesViewModel: GoodsAttributesViewModel
) {

    /**
     * Copies an existing goods record into both view models; a null goods changes nothing.
     * postValue delivers later on the main thread, so observers see the values after this returns.
     */
    fun fill() {
        goods?.run {
            editViewModel.version = version
            editViewModel.goodsName.postValue(name)
            editViewModel.setGoodsType(goodsLabel)
            attributesViewModel.brand = goodsBrandId
            attributesViewModel.brandSpec.postValue(goodsBrandName)
            attributesViewModel.description = goodsClassificationCode
            attributesViewModel.costPrice.postValue(goodsClassificationName)
            editViewModel.setWarehouseId(warehouseId)
            editViewModel.category.postValue(warehouseName)
            attributesViewModel.category = sourceCountryCode
            attributesViewModel.weight.postValue(sourceCountryName)
            editViewModel.expressLiveData.postValue(ExpressForGoodsEntity(expressId, expressName).also { it.needTax = crossBorderTax })
            editViewModel.taxRatio.postValue(
                if (crossBorderTaxRatio.isEmpty()) {
                    ""
                } else {
                    // The stored fraction is shown as a percent with five significant digits,
                    // rounded half up. For example, "0.091" gives "9.1", and "0.1" gives "10",
                    // because stripTrailingZeros plus toPlainString avoids "1E+1".
                    crossBorderTaxRatio
                        .parseFloatOrDefault()
                        .toBigDecimal()
                        .multiply("100".toBigDecimal(), MathContext(5, RoundingMode.HALF_UP))
                        .stripTrailingZeros()
                        .toPlainString()
                }
            )
            editViewModel.supplierRemark.postValue(supplierRemark)
            editViewModel.weiXinText.postValue(weiXinText)
            // The add placeholder goes in first, then the images are inserted at index 0, so the
            // placeholder always ends up last. Existing images are marked SUCCESS.
            editViewModel.imageList.clear()
            editViewModel.imageList.add(ImageUploadEntity(isAddSymbol = true))
            editViewModel.imageList.addAll(0, imageUrls.map { ImageUploadEntity(it, status = ImageUploadEntity.STATUS.SUCCESS) })
            attributesViewModel.shelfLoading.postValue(goodsSpecs.isNotEmpty())
            attributesViewModel.sellLoading.postValue(goodsSpecs.isNotEmpty())
            attributesViewModel.skuLoading.postValue(goodsSpecs.isNotEmpty())
            attributesViewModel.unifiedPriceLoading.postValue(commission)
            if (commission) {
                attributesViewModel.remark = getString("SP_KEY_COMMISSION_RATIO_DESC", "")
                attributesViewModel.currencyLiveData.postValue(commissionTemplateId.isNotEmpty())
            }
            attributesViewModel.setCurrencyCode(currencyCode)
            attributesViewModel.setCurrencySymbol(currencySymbol)
            attributesViewModel.currencyName.postValue(currencyName)
            // With no specs, the first product carries the single SKU's values; an empty product
            // list leaves those fields unset.
            if (goodsSpecs.isEmpty()) { //单规格
                goodsProducts.firstOrNull()?.run {
                    editViewModel.supplyPrice.postValue(price)
                    editViewModel.unifiedRetailPrice.postValue(unifiedPrice ?: "")
                    editViewModel.supplierSkuCode.postValue(supplierSkuCode ?: "")
                    editViewModel.barCode.postValue(barCode ?: "")
                    editViewModel.weight.postValue(weight)
                    editViewModel.stock.postValue(storeCount)
                    if (commission) {
                        attributesViewModel.commissionRate.postValue(commissionRatio.formatPercent("100"))
                    }
                }
            } else { //多规格
                goodsSpecs.forEach {
                    it.goodsSpecItems.forEach { item ->
                        if (item.imageUrl.isNotEmpty()) item.imageEntity = com.ixsalio.android.supplier.utils.image.ImageUploadEntity(item.imageUrl, status = com.ixsalio.android.supplier.utils.image.ImageUploadEntity.STATUS.SUCCESS)
                    }
                }
                goodsProducts.forEach {
                    if (commission) it.commissionRatio = it.commissionRatio.formatPercent("100")
                    // Every SKU receives priceLoading's current value, which can be null.
                    it.saved = attributesViewModel.priceLoading.value
                }
                // Runs after each ratio was reformatted above, and shows the lowest rate among
                // SKUs; minOf throws on an empty product list.
                if (commission) attributesViewModel.commissionRate.postValue(goodsProducts.minOf { it.commissionRatio.parseIntOrDefault() }.toString())
                attributesViewModel.specList = goodsSpecs
                attributesViewModel.skuList = goodsProducts
            }
            attributesViewModel.goodsDetailLiveData.postValue(goodsDetails)
        }
    }

}
