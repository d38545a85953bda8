/*
 * Fills the upload-tracking form from a loaded tracking setting. On success the express view is
 * shown and given package data together with UploadTrackingNumberViewModel's express list. On
 * failure an error view replaces the form.
 */
package app.order.express.tracking

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.common.ext.CommonExt
import app.config.AppContext
import app.core.process.UiModel
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.TrackingSettingEntity
import com.ixsalio.android.supplier.ui.order.express.UploadTrackingNumberFragment

class TrackingSettingObserver(private val fragment: UploadTrackingNumberFragment) :
    Observer<UiModel<TrackingSettingEntity>> {
    override fun onChanged(result: UiModel<TrackingSettingEntity>) {
        if (result.isSuccess) {
            CommonExt.showContent(fragment.binding.expressView)
            // The form starts empty when no setting came back or when the view model is in add-new
            // mode, so existing tracking info is only prefilled when editing.
            if (result.data == null || fragment.viewModel.forAddNew) {
                fragment.binding.expressView.setPackageData(null, UploadTrackingNumberViewModel.expressList)
            } else {
                // data is non-null here because the null case takes the branch above.
                fragment.binding.expressView.setPackageData(result.data!!.trackingInfo, UploadTrackingNumberViewModel.expressList)
            }
        } else {
            // On failure the form is replaced by an error view; retry is handled by
            // UploadTrackingSetupAction.
            CommonExt.showError(
                fragment.binding.expressView,
                R.drawable.ic_network_error,
                "网络有点不给力啊",
                ContextCompat.getColor(AppContext.context, R.color.colorTextHint),
                "点击重试",
                UploadTrackingSetupAction(fragment)
            )
        }
    }
}
