/*
 * Loads the tracking setting for an order, rebuilds it into a TrackingSettingEntity, and posts the
 * result on settingResult. It fills the shared express list on the companion object and gives the
 * view model its own copy of the package entries. UploadTrackingSetupAction launches it in
 * viewModelScope.
 */
package app.order.express.tracking

import android.os.Parcel
import app.api.ApiServiceHolder
import app.core.process.UiModel
import app.core.process.withData
import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.repository.entity.TrackingSettingEntity

internal suspend fun UploadTrackingNumberViewModel.loadTrackingSetting() {

    // When adding new, an express list already filled by an earlier load is enough, so success is
    // posted without data and no request is sent.
    if (forAddNew) {
        if (UploadTrackingNumberViewModel.expressList.isNotEmpty()) {

            settingResult.postValue(UiModel(UiStatus.SUCCESS))

            return
        }
    }

    val response = requestResult(
        ApiServiceHolder.apiService.getTrackingSetting(mapOf("orderSn" to orderSn))
    )

    if (!response.isSuccess) {

        settingResult.postValue(UiModel(UiStatus.FAILED))

    } else {

        // A successful response with null data posts nothing, so observers see no update.
        response.data?.also { raw ->

            val data = TrackingSettingEntity().also {

                it.expressList.addAll(raw.expressList)

                // Each package becomes its own one-item group, so three packages give three inner
                // lists of size one.
                raw.packageList.forEach { sub ->

                    it.trackingInfo.add(
                        mutableListOf(TrackingSettingEntity.TrackingSettingInfoEntity().also { info ->
                            info.trackingId = sub.trackingId
                            info.trackingNumber = sub.trackingNumber
                            info.companyName = sub.companyName
                            info.trackingUrl = sub.trackingUrl
                            info.idCardUploadUrl = sub.idCardUploadUrl
                        })
                    )
                }
            }

            // The shared list is filled, then replaced by the entity's own list, so afterwards
            // both refer to the same instance.
            UploadTrackingNumberViewModel.expressList.clear()
            UploadTrackingNumberViewModel.expressList.addAll(data.expressList)
            UploadTrackingNumberViewModel.expressList = data.expressList

            // Deep-copy every tracking entry through a Parcel
            val copiedInfo = mutableListOf<MutableList<TrackingSettingEntity.TrackingSettingInfoEntity>>()
            data.trackingInfo.forEach { group ->
                val copies = ArrayList<TrackingSettingEntity.TrackingSettingInfoEntity>()
                group.forEach { item ->
                    val parcel = Parcel.obtain()
                    parcel.writeParcelable(item, 0)
                    parcel.setDataPosition(0)
                    // The parcel holds exactly one Parcelable and is rewound to 0 before reading;
                    // a null read is dropped, so a group can end up shorter.
                    val copy = parcel.readParcelable<TrackingSettingEntity.TrackingSettingInfoEntity>(item.javaClass.classLoader)
                    parcel.recycle()
                    if (copy != null) {
                        copies.add(copy)
                    }
                }
                // Groups keep their order, so trackingInfo[i] matches data.trackingInfo[i] but
                // shares no objects with it.
                copiedInfo.add(copies.toMutableList())
            }
            trackingInfo = copiedInfo

            // The original entity is posted, not the copies.
            settingResult.postValue(response.withData(data))
        }
    }
}
