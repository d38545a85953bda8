/*
 * Handles the update button: it tries an app store first and starts the APK download only when
 * openAppMarket returns false. It then closes the dialog unless the update is forced, and finally
 * reports the click to the analytics helper.
 */
package app.ui.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.repository.entity.AppUpdateEntity

class UpdateClickListener(
    private val updateManager: AppUpdateManager,
    private val entity: AppUpdateEntity,
    private val dialog: DialogFragment
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUpdateManager.openAppMarket(updateManager.activity)) {
            AppUpdateManager.startDownload(updateManager, entity)
        }
        // 不是强制更新，则点击升级按钮之后，需要关闭升级对话框
        if (!entity.needForceUpdate) {
            dialog.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
