/*
 * Only in the DEBUG environment, switches to the test2 URL through NActivity.switchServer and
 * closes the dialog. Any other environment gets a toast, and the dialog stays open.
 */
package app.core.process

import android.view.View
import androidx.fragment.app.DialogFragment
import app.config.AppConfig
import app.config.AppContext
import app.core.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solbebex.baselib.Environment
import com.solbebex.baselib.ui.NActivity

class SwitchToTest2Click(val activity: NActivity<*, *>, val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppConfig.environment == Environment.DEBUG) {
            NActivity.switchServer(activity, AppContext.test2Url)
            dialog.dismiss()
        } else {
            ToastUtils.showToast("BETA环境不可切换服务器")
        }
        // Tracking runs whether or not the switch happened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
