package app.order.express.tracking

import app.api.ApiServiceHolder
import app.oss.upload.withData
import com.ixsalio.android.supplier.repository.entity.TrackingSettingEntity

internal suspend fun UploadTrackingNumberViewModel.saveTrackingSetting(
    packageList: List<TrackingSettingEntity.TrackingSettingInfoEntity>
) {

    showLoading("正在保存...")

    // Observers get the request status with a plain Any() as data.
    saveResult.postValue(
        requestResult(
            ApiServiceHolder.get().submitTrackingSetting(
                mutableMapOf("orderSn" to orderSn, "packageList" to packageList)
            )
        ).withData(Any())
    )

    // Hidden only after the result has been posted.
    hideLoading()
}
