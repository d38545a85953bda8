/*
 * Binds the debug menu dialog's two buttons. Each click handler gets this dialog, to close it, and
 * the activity, to open the next dialog.
 */
package app.core.process

import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.dialog2.ViewConverter
import com.solbebex.baselib.R
import com.solbebex.baselib.ui.NActivity

class DebugMenuBinder(val activity: NActivity<*, *>) : ViewConverter() {
    override fun convert(dialogView: View, dialog: DialogFragment) {
        dialogView.findViewById<View>(R.id.btn_net_env_setting).setOnClickListener(NetEnvSettingClick(dialog, activity))
        dialogView.findViewById<View>(R.id.btn_http_log).setOnClickListener(HttpLogClick(dialog, activity))
    }
}
