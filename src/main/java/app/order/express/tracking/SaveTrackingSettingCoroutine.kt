/*
 * Sends the package list with the order number, then posts the outcome on saveResult with a
 * placeholder Any payload, so observers see only status. A loading indicator stays up until the
 * request returns.
 */
package app.order.express.tracking

import app.api.ApiServiceHolder
import app.core.process.withData
import com.ixsalio.android.supplier.repository.entity.TrackingSettingEntity

internal suspend fun UploadTrackingNumberViewModel.saveTrackingSetting(
    packageList: List<TrackingSettingEntity.TrackingSettingInfoEntity>
) {

    showLoading("正在保存...")

    saveResult.postValue(
        requestResult(
            ApiServiceHolder.apiService.sendLogistics(
                mutableMapOf("orderSn" to orderSn, "packageList" to packageList)
            )
        ).withData(Any())
    )

    hideLoading()
}
