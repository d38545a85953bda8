package app.goods.editor

import app.api.ApiProvider
import base.ext.KtExtensions
import base.vm.UiResult
import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity

suspend fun previewGenerateCoroutine(viewModel: EditGoodsViewModel, goodsViewModel: GoodsEditViewModel) {
    viewModel.showLoading("正在生成预览...")

    // Failed uploads are retried first, or the wait below could never end.
    viewModel.uploadImages.forEach { uploadEntity ->
        if (uploadEntity.status == ImageUploadEntity.STATUS.FAILED)
            goodsViewModel.retryUpload(uploadEntity)
    }
    // wait until every real image has finished uploading
    while (viewModel.uploadImages.count { !it.isPlaceholder && it.status != ImageUploadEntity.STATUS.SUCCESS } != 0)
        KtExtensions.delayMillis(500L)

    // An empty detail list is sent when none is set.
    val result = viewModel.request(ApiProvider.service()
            .createPreview(goodsViewModel.detailList.value ?: emptyList()))
    // Loading is hidden whatever the result. Only success stores the preview and fires
    // previewEvent.
    viewModel.hideLoading()
    if (result.isSuccess()) {
        goodsViewModel.previewGoods = viewModel.buildGoodsEntity(goodsViewModel)
        goodsViewModel.previewResult = result.data ?: ""
        viewModel.previewEvent.postValue(UiResult(UiStatus.SUCCESS, null, Any()))
    }
}
