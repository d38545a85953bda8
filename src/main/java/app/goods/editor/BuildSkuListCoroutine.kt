/*
 * Turns a goods-for-edit entity into the preview state held on GoodsPreviewViewModel. It maps the
 * spec groups, copies the title, remark and images, then builds one SkuEntity per product and
 * hands specs and SKUs to loadGoodsPreview. The order of steps matters: viewModel.specs and
 * imageUrls must be filled before the SKU mapping, because each SKU's image lookup reads them back
 * from the view model. It ends by selecting the first SKU, posting a success result that carries
 * reason, and clearing the loading flag.
 */
package app.goods.editor

import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.repository.entity.SkuEntity
import com.ixsalio.android.supplier.repository.entity.SpecEntity
import app.core.EmailUtils
import app.core.process.UiModel

internal suspend fun buildSkuList(
    viewModel: GoodsPreviewViewModel, goodsEntity: GoodsForEditEntity, reason: String
) {
    // 1. 构造规格列表
    val specs = goodsEntity.goodsSpecs.map { spec ->
        SpecEntity(
            specId = spec.specId, specName = spec.specName, goodsSpecItems = spec.goodsSpecItems.map {
                SpecEntity.SpecValueEntity(
                    it.specValueId, it.specValue, it.imageUrl
                )
            })
    }
    // The SKU mapping below reads viewModel.specs, not the local list, so this assignment must
    // stay ahead of it.
    viewModel.specs = specs
    viewModel.productTitle.value = goodsEntity.name
    viewModel.supplierRemark.value = goodsEntity.supplierRemark
    // Clearing first makes a reload replace the images instead of appending to them; the SKU image
    // fallback reads the first entry of this list.
    viewModel.imageUrls.clear()
    viewModel.imageUrls.addAll(goodsEntity.imageUrls)

    // 2. 构造 SKU 列表
    val skus = goodsEntity.goodsProducts.map { sku ->
        // 构建当前 SKU 的规格匹配集合，格式："specName:specValue"
        val skuSpecs = sku.specValues.map { "${it.specName}:${it.specValue}" }

        // 查找第一个同时满足以下条件的规格项：
        // 1. 属于当前 SKU 的规格（specName+specValue 在 skuSpecs 中）
        // 2. 该规格项有非空的 imageUrl
        val matchedSpecValue = viewModel.specs.firstNotNullOfOrNull { specEntity ->
            specEntity.goodsSpecItems.firstNotNullOfOrNull { specValue ->
                // 检查当前规格是否属于 SKU 的规格配置
                val isSkuSpec =
                    skuSpecs.any { it == "${specEntity.specName}:${specValue.specValue}" }

                // 如果规格属于 SKU 且图片 URL 非空，返回该图片 URL
                if (isSkuSpec && specValue.imageUrl.isNotEmpty()) {
                    // The first spec group, in specs order, with a matching value that has an
                    // image wins: for an SKU with Color:Red and Size:M, where Red has image a and
                    // M has image b, the result is a.
                    specValue.imageUrl
                } else {
                    null
                }
            }
        }

        // 确定最终 SKU 图片：优先使用匹配的规格图片，否则使用商品默认图片列表的第一张
        val skuImage = matchedSpecValue ?: viewModel.imageUrls.firstOrNull() ?: ""

        // The image falls back from the matched spec image to the first goods image and then to an
        // empty string; the weight text is formatDecimal(weight, 1) followed by g, and a null
        // barCode or supplierSkuCode becomes an empty string.
        SkuEntity(
            "",
            sku.skuId,
            "",
            sku.weight,
            "${EmailUtils.formatDecimal(sku.weight, 1)}g",
            sku.price,
            goodsEntity.currencySymbol,
            sku.storeCount,
            sku.specValues.map { SkuEntity.SpecEntity(it.specName, it.specValue) },
            false,
            sku.barCode ?: "",
            sku.supplierSkuCode ?: "",
            skuImage,
            "0"
        )
    }
    // prepareSpecs receives mutable copies of both lists rather than the originals.
    viewModel.loadGoodsPreview.prepareSpecs(viewModel.specs.toMutableList(), skus.toMutableList(), " ")
    // An empty product list leaves no SKU selected (null).
    viewModel.selectedSku.value = skus.firstOrNull()
    // The two postValue calls are queued for the main thread, so observers see them after the
    // direct value assignments above.
    viewModel.detailsResult.postValue(
        UiModel(UiStatus.SUCCESS, null, reason)
    )
    viewModel.loadingState.postValue(false)
}
