/*
 * Copies a goods record loaded for editing into two view models, one for basic fields and one for
 * attributes, specs and SKUs. fill does nothing when goods is null. Most values go out through
 * postValue, so observers only see them on a later main-thread pass. Plain fields and the image
 * list change immediately. Single-spec goods take their prices from the first product, while
 * multi-spec goods hand over whole spec and product lists.
 */
package app.goods.editor

import app.core.EmailUtils
import app.core.SpHelper
import app.core.StringMath
import com.ixsalio.android.supplier.repository.entity.ExpressForGoodsEntity
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import java.math.MathContext
import java.math.RoundingMode

class GoodsFormFiller(
    private val goods: GoodsForEditEntity?,
    private val editViewModel: GoodsEditViewModel3,
    private val attributesViewModel: GoodsEditViewModel
) {

    fun fill() {
        goods?.run {
            editViewModel.version = version
            editViewModel.goodsName.postValue(name)
            editViewModel.setGoodsType(goodsLabel)
            attributesViewModel.brand = goodsBrandId
            attributesViewModel.brandSpec.postValue(goodsBrandName)
            attributesViewModel.description = goodsClassificationCode
            attributesViewModel.costPrice.postValue(goodsClassificationName)
            editViewModel.warehouseId = warehouseId
            editViewModel.category.postValue(warehouseName)
            attributesViewModel.category = sourceCountryCode
            attributesViewModel.weight.postValue(sourceCountryName)
            editViewModel.expressLiveData.postValue(ExpressForGoodsEntity(expressId, expressName).also { it.needTax = crossBorderTax })
            // The stored ratio is a fraction shown as a percentage: "0.091" times 100, with 5
            // significant digits, becomes "9.1" after stripping zeros, and an empty ratio stays
            // empty.
            editViewModel.taxRatio.postValue(
                if (crossBorderTaxRatio.isEmpty()) {
                    ""
                } else {
                    EmailUtils.parseFloatOrDefault(crossBorderTaxRatio)
                        .toBigDecimal()
                        .multiply("100".toBigDecimal(), MathContext(5, RoundingMode.HALF_UP))
                        .stripTrailingZeros()
                        .toPlainString()
                }
            )
            editViewModel.supplierRemark.postValue(supplierRemark)
            editViewModel.weiXinText.postValue(weiXinText)
            // The add-symbol entry goes in first and the existing URLs are then inserted at index
            // 0 ahead of it, so the add tile ends up last.
            editViewModel.imageList.clear()
            editViewModel.imageList.add(ImageUploadEntity(isAddSymbol = true))
            editViewModel.imageList.addAll(0, imageUrls.map { ImageUploadEntity(it, status = ImageUploadEntity.STATUS.SUCCESS) })
            // All three loading flags mirror whether the goods has any specs.
            attributesViewModel.shelfLoading.postValue(goodsSpecs.isNotEmpty())
            attributesViewModel.sellLoading.postValue(goodsSpecs.isNotEmpty())
            attributesViewModel.skuLoading.postValue(goodsSpecs.isNotEmpty())
            attributesViewModel.unifiedPriceLoading.postValue(commission)
            // Commission goods also load the stored ratio description and flag whether a
            // commission template id is set.
            if (commission) {
                attributesViewModel.remark = SpHelper.getString("SP_KEY_COMMISSION_RATIO_DESC", "")
                attributesViewModel.currencyLiveData.postValue(commissionTemplateId.isNotEmpty())
            }
            attributesViewModel.currencyCode = currencyCode
            attributesViewModel.currencySymbol = currencySymbol
            attributesViewModel.currencyName.postValue(currencyName)
            if (goodsSpecs.isEmpty()) { //单规格
                // Only the first product is read, and with no products none of these fields are
                // posted.
                goodsProducts.firstOrNull()?.run {
                    editViewModel.supplyPrice.postValue(price)
                    editViewModel.unifiedRetailPrice.postValue(unifiedPrice ?: "")
                    editViewModel.supplierSkuCode.postValue(supplierSkuCode ?: "")
                    editViewModel.barCode.postValue(barCode ?: "")
                    editViewModel.weight.postValue(weight)
                    editViewModel.stock.postValue(storeCount)
                    if (commission) {
                        // The fractional ratio is multiplied by 100 into a percentage, for example
                        // "0.15" gives 15, before formatting.
                        attributesViewModel.commissionRate.postValue(EmailUtils.formatDecimal(StringMath.multiplyDecimal(commissionRatio, "100"), 0))
                    }
                }
            } else { //多规格
                // Spec items that have an image URL get an entity marked SUCCESS, the same way as
                // the main images.
                goodsSpecs.forEach {
                    it.goodsSpecItems.forEach { item ->
                        if (item.imageUrl.isNotEmpty()) item.imageEntity = ImageUploadEntity(item.imageUrl, status = ImageUploadEntity.STATUS.SUCCESS)
                    }
                }
                goodsProducts.forEach {
                    // Each product's ratio is overwritten in place as a percentage, and saved
                    // copies the current priceLoading value.
                    if (commission) it.commissionRatio = EmailUtils.formatDecimal(StringMath.multiplyDecimal(it.commissionRatio, "100"), 0)
                    it.saved = attributesViewModel.priceLoading.value
                }
                // The shown rate is the lowest product percentage, so 15, 12 and 20 give "12";
                // minOf throws if goodsProducts is empty.
                if (commission) attributesViewModel.commissionRate.postValue(goodsProducts.minOf { EmailUtils.parseIntOrDefault(it.commissionRatio) }.toString())
                attributesViewModel.specList = goodsSpecs
                attributesViewModel.skuList = goodsProducts
            }
            // Details are posted last, after the spec and SKU lists have been assigned.
            attributesViewModel.goodsDetailLiveData.postValue(goodsDetails)
        }
    }

}
