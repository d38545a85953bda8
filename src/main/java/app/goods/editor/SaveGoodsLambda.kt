/*
 * Saves the spec and SKU edits of the goods form into GoodsEditViewModel. It retries failed spec
 * image uploads, waits until every real upload ends, and stops if any still failed. Otherwise it
 * converts the editable specs and SKUs to GoodsForEditEntity types and stores them on viewModel.
 * It then signals skuLoading there, and delistResult on label, a GoodsEditViewModel2 that also
 * owns the loading view.
 */
package app.goods.editor

import com.solbebex.baselib.ui.UiStatus
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import kotlinx.coroutines.delay

class SaveGoodsLambda(
    private val label: GoodsEditViewModel2,
    private val specs: List<EditableSpecEntity>,
    private val viewModel: GoodsEditViewModel,
    private val skus: List<EditableSkuEntity>
) {
    suspend fun run() {
        label.showLoading("正在保存...")
        // Spec values without an imageEntity are skipped, so only values that carry images are
        // tracked.
        val pendingImages = specs.flatMap { spec ->
            spec.valueList.mapNotNull { sep -> sep.imageEntity }
        }
        // Only uploads already in FAILED are retried; images in any other state are left alone.
        pendingImages.filter {
            it.status == ImageUploadEntity.STATUS.FAILED
        }.forEach {
            viewModel.uploadImage(it)
        }
        // Add-symbol placeholders are excluded. The loop ends once every real image reports
        // SUCCESS or FAILED, checking every 500 ms.
        while (pendingImages.count { !it.isAddSymbol && it.status != ImageUploadEntity.STATUS.SUCCESS && it.status != ImageUploadEntity.STATUS.FAILED } > 0) {
            delay(500)  // 间隔500ms再次检查
        }
        // If a real image is still FAILED after the retry, the save stops with the loading view
        // hidden, and no result is posted.
        if (pendingImages.any { !it.isAddSymbol && it.status == ImageUploadEntity.STATUS.FAILED }) {
            label.hideLoading()
            return
        }
        val updatedSpecs = specs.map { spec ->
            GoodsForEditEntity.SpecEntity(
                spec.specId,
                spec.specName,
                spec.valueList.map {
                    if (spec.hasImage) {
                        // Maps each uploaded URL to its local thumbnail path; a missing
                        // imageEntity stores an empty key and value.
                        viewModel.extraParams[it.imageEntity?.imageHttpUrl ?: ""] = it.imageEntity?.thumbLocalPath ?: ""
                    }
                    GoodsForEditEntity.SpecEntity.SpecValueEntity(
                        it.id,
                        it.specValueName,
                        if (spec.hasImage) {
                            // Specs without images send an empty URL for every value, even when an
                            // image entity exists.
                            it.imageEntity?.imageHttpUrl ?: ""
                        }else {
                            ""
                        }
                    )
                },
                spec.hasImage,
            )
        }
        viewModel.specList = updatedSpecs
        val skuList = skus.map {
            // Null weight, price, storeCount and unifiedRetailPrice become empty strings, while
            // supplierSkuCode, commissionRatio, onSale and saved are passed as they are.
            GoodsForEditEntity.SkuEntity(
                it.skuId,
                it.weight.get() ?: "",
                "",
                it.supplierSkuCode.get(),
                it.specList.map {st ->
                    GoodsForEditEntity.SkuEntity.SpecValueEntity(st.specName, st.specValueName, st.id)
                },
                it.price.get() ?: "",
                storeCount = it.storeCount.get() ?: "",
                unifiedPrice = it.unifiedRetailPrice.get() ?: "",
                commissionRatio = it.commissionRatio.get(),
                onSale = it.onSale.get(),
                saved = it.saved.get(),
            )
        }
        viewModel.skuList = skuList
        // specList and skuList are assigned first, so observers reacting to these posts read the
        // updated lists.
        viewModel.skuLoading.postValue(true)
        label.hideLoading()
        label.delistResult.postValue(UiModel(UiStatus.SUCCESS, "", Any()))
    }
}
