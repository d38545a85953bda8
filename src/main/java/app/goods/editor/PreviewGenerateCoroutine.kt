/*
 * Prepares a goods preview: retries failed image uploads, polls until the uploads settle, stops if
 * any still failed, then requests the detail string and stores the built goods and the returned
 * URL before posting success.
 */
package app.goods.editor

import app.api.ApiServiceHolder
import kotlinx.coroutines.delay
import app.core.process.UiModel
import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity

suspend fun previewGenerateCoroutine(viewModel: GoodsEditViewModel3, goodsViewModel: GoodsEditViewModel) {
    viewModel.showLoading("正在生成预览...")

    viewModel.imageList.forEach { uploadEntity ->
        if (uploadEntity.status == ImageUploadEntity.STATUS.FAILED)
            goodsViewModel.uploadImage(uploadEntity)
    }
    // wait until every real image has finished uploading
    while (viewModel.imageList.count { !it.isAddSymbol && it.status != ImageUploadEntity.STATUS.SUCCESS &&
                it.status != ImageUploadEntity.STATUS.FAILED } != 0)
        // Polls every 500 ms; entries that are neither SUCCESS nor FAILED count as pending, and
        // add-symbol tiles are skipped.
        delay(500L)
    // On a failure the loading indicator is hidden and nothing is posted to editResult.
    if (viewModel.imageList.any { !it.isAddSymbol && it.status == ImageUploadEntity.STATUS.FAILED }) {
        viewModel.hideLoading()
        return
    }

    val result = viewModel.requestResult(ApiServiceHolder.apiService
            .getGoodsDetailsStr(goodsViewModel.goodsDetailLiveData.value ?: emptyList()))
    viewModel.hideLoading()
    if (result.isSuccess) {
        goodsViewModel.goodsForEdit = viewModel.buildGoodsEntity(goodsViewModel)
        goodsViewModel.currentImageUrl = result.data ?: ""
        viewModel.editResult.postValue(UiModel(UiStatus.SUCCESS, null, Any()))
    }
}
