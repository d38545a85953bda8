/*
 * Opens the developer-settings dialog at the bottom of the given activity, using the base library
 * layout and a DebugMenuBinder built from that activity, then reports the click to the Sensors
 * Data auto-track helper.
 */
package app.core.process

import android.view.Gravity
import android.view.View
import app.ui.dialog2.ViewDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solbebex.baselib.R
import com.solbebex.baselib.ui.NActivity

class DeveloperSettingClickListener(private val activity: NActivity<*, *>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 显示
        val viewDialog = ViewDialogFragment(
            R.layout.baselib_dialog_developer_setting,
            DebugMenuBinder(activity),
            gravity = Gravity.BOTTOM
            )
        viewDialog.showIn(activity.supportFragmentManager)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
