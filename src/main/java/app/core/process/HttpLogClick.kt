/*
 * Closes the debug menu dialog, then shows the network-info dialog (FilterDialogBinder fills its
 * views) in the activity's fragment manager. The click is then reported to Sensors tracking.
 */
package app.core.process

import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.FilterDialogBinder
import app.ui.dialog2.ViewDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solbebex.baselib.R
import com.solbebex.baselib.ui.NActivity

class HttpLogClick(val dialog: DialogFragment, val activity: NActivity<*, *>) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        ViewDialogFragment(R.layout.baselib_dialog_net_info, viewConverter = FilterDialogBinder(), width = -1, gravity = 80)
            .showIn(activity.supportFragmentManager)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
