/*
 * Fills the debug environment dialog with version and URL info. It wires four preset-server
 * buttons and one free-text URL button. Each listener gets the activity and the dialog, so it can
 * switch server and then close the dialog.
 */
package app.core.process

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.config.AppContext
import app.ui.dialog2.ViewConverter
import com.solbebex.baselib.R
import com.solbebex.baselib.ui.NActivity

class EnvDialogBinder(val activity: NActivity<*, *>) : ViewConverter() {
    override fun convert(dialogView: View, dialog: DialogFragment) {
        // Shown as versionName followed by versionCode in parentheses, with no space between them.
        dialogView.findViewById<TextView>(R.id.tv_version).text = "${AppContext.versionName}(${AppContext.versionCode})"
        // The preset URL and the actual URL are shown side by side, so a difference between them
        // is visible.
        dialogView.findViewById<TextView>(R.id.tv_preset_url).text = AppContext.presetUrl
        dialogView.findViewById<TextView>(R.id.tv_actual_url).text = AppContext.actualUrl()
        dialogView.findViewById<Button>(R.id.btn_change_to_joint).setOnClickListener(SwitchToJointClick(activity, dialog))
        dialogView.findViewById<Button>(R.id.btn_change_to_test1).setOnClickListener(SwitchToTest1Click(activity, dialog))
        dialogView.findViewById<Button>(R.id.btn_change_to_test2).setOnClickListener(SwitchToTest2Click(activity, dialog))
        dialogView.findViewById<Button>(R.id.btn_change_to_test3).setOnClickListener(SwitchToTest3Click(activity, dialog))
        val et = dialogView.findViewById<EditText>(R.id.et)
        // Prefilled with the preset URL, not the actual one. EnvUrlApplyClick reads this same
        // EditText only when the button is clicked, so later edits count.
        et.setText(AppContext.presetUrl)
        dialogView.findViewById<Button>(R.id.btn_change).setOnClickListener(EnvUrlApplyClick(et, activity, dialog))
    }

}
