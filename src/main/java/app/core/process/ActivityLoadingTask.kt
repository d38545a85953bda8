/*
 * Shows a loading dialog for an NActivity. show() calls CoroutineUtils.delay(200), then builds a
 * full-height ViewDialogFragment from the loading layout, shows it through the activity's
 * supportFragmentManager and stores it in activity.dialogFragment. ActivityLoadingMessage is the
 * dialog's converter: it fills in the message text and attaches a DismissOnBackKey key listener.
 */
package app.core.process

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.oss.upload.CoroutineUtils
import app.ui.dialog2.ViewConverter
import app.ui.dialog2.ViewDialogFragment
import com.solbebex.baselib.R
import com.solbebex.baselib.ui.NActivity

internal class ActivityLoadingTask(private val activity: NActivity<*, *>, private val message: String) {

    suspend fun show() {
        CoroutineUtils.delay(200)
        val dialog = ViewDialogFragment(
            R.layout.baselib_dialog_loading,
            ActivityLoadingMessage(message),
            height = WindowManager.LayoutParams.MATCH_PARENT,
            dimAmount = 0.2f,
            outCancel = false,
            animStyle = R.style.BaseDialogLoading
        )
        dialog.showIn(activity.supportFragmentManager)
        activity.dialogFragment = dialog
    }

    internal class ActivityLoadingMessage(private val message: String) : ViewConverter() {

        override fun convert(view: View, dialog: DialogFragment) {
            view.findViewById<TextView>(R.id.loading_message).text = message
            // The safe call on dialog.dialog means no key listener is set when the fragment has no
            // Dialog yet.
            dialog.dialog?.setOnKeyListener(DismissOnBackKey(dialog))
        }

    }

}
