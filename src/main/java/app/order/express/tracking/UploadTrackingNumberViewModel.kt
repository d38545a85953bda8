/*
 * Holds the state for uploading tracking numbers: order number, add-new flag, package groups and
 * the two results posted by the load and save coroutines.
 */
package app.order.express.tracking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.TrackingSettingEntity

class UploadTrackingNumberViewModel(state: SavedStateHandle) : AppViewModel(state) {

    companion object {

        /**
         * Stored on the companion, so it is shared by every instance and stays after a view model
         * is cleared.
         */
        var expressList : MutableList<String> = mutableListOf()
    }

    var orderSn = ""

    var forAddNew = true

    /**
     * Holds one inner list per package, filled with parcel copies by loadTrackingSetting.
     */
    var trackingInfo : MutableList<MutableList<TrackingSettingEntity.TrackingSettingInfoEntity>> = mutableListOf()

    val settingResult = MutableLiveData<UiModel<TrackingSettingEntity>>()

    val saveResult = MutableLiveData<UiModel<Any>>()
}
