/*
 * Reacts to an update-check result by showing the update dialog. Failed results, missing data and
 * results that need no update are ignored. Optional updates appear at most once per 24 hours,
 * using a stored timestamp, while forced updates appear every time and cannot be closed by tapping
 * outside.
 */
package app.main.order.ui

import androidx.lifecycle.Observer
import app.core.SpHelper
import app.core.process.UiModel
import app.ui.dialog.AppUpdateManager
import app.ui.dialog.UpdateDialogBinder
import app.ui.dialog2.ViewDialogFragment
import app.util.AppUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.AppUpdateEntity
import com.ixsalio.android.supplier.ui.main.MainActivity

class AppUpdateObserver(
    private val activity: MainActivity
) : Observer<UiModel<AppUpdateEntity>> {

    override fun onChanged(result: UiModel<AppUpdateEntity>) {
        if (result.isSuccess) {
            val update = result.takeData() ?: return
            if (!update.needUpdate) {
                return
            }
            //非强制更新每天最多提示一次
            val lastNotifyTime = SpHelper.getLong("SP_KEY_PREV_UPDATE_NOTIFY_TIME", 0L)
            val now = System.currentTimeMillis()
            var canShowDialog = false
            // The first check has no stored time, so the 0 default always passes. A check 23 hours
            // after the last prompt fails unless the update is forced.
            if (now - lastNotifyTime > 86400000) {
                // The time is saved as soon as the window has passed, before the dialog is built.
                SpHelper.putLong("SP_KEY_PREV_UPDATE_NOTIFY_TIME", now)
                canShowDialog = true
            }
            if (canShowDialog || update.needForceUpdate) {
                val updateManager = AppUpdateManager(activity.activity)
                val margin = AppUtils.dipToPixels(1, 38f).toInt()
                val converter = UpdateDialogBinder(update, updateManager)
                ViewDialogFragment(
                    layoutId = R.layout.dialog_update_app,
                    viewConverter = converter,
                    margin = margin,
                    outCancel = !update.needForceUpdate
                ).showIn(updateManager.activity.supportFragmentManager)
            }
        }
    }
}
