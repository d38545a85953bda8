/*
 * Closes the debug menu, then opens the environment dialog with EnvDialogBinder bound to the same
 * activity. Finally it reports the click to SensorsDataAutoTrackHelper.
 */
package app.core.process

import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.dialog2.ViewDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solbebex.baselib.R
import com.solbebex.baselib.ui.NActivity

class NetEnvSettingClick(val dialog: DialogFragment, val activity: NActivity<*, *>) : View.OnClickListener {
    override fun onClick(v: View) {
        // Dismissing first leaves only the new dialog on screen.
        dialog.dismiss()
        ViewDialogFragment(
            R.layout.baselib_dialog_net_env_debug,
            viewConverter = EnvDialogBinder(activity),
            gravity = 80
        ).showIn(activity.supportFragmentManager)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
