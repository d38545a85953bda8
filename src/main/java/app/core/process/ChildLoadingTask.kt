/*
 * Shows a loading dialog inside a BaseFragment. After CoroutineUtils.delay(200) it builds the same
 * full-height ViewDialogFragment as the activity variant and shows it on the fragment's
 * childFragmentManager. It stores the dialog in loadingDialog, where dismissLoadingDialog can find
 * it.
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

internal class ChildLoadingTask(private val fragment: BaseFragment<*, *>, private val message: String) {

    suspend fun show() {
        CoroutineUtils.delay(200)
        fragment.loadingDialog = ViewDialogFragment(
            R.layout.baselib_dialog_loading,
            ChildLoadingMessage(message),
            height = WindowManager.LayoutParams.MATCH_PARENT,
            dimAmount = 0.2f,
            outCancel = false,
            animStyle = R.style.BaseDialogLoading
        ).also { it.showIn(fragment.childFragmentManager) }
    }

    internal class ChildLoadingMessage(private val message: String) : ViewConverter() {

        override fun convert(view: View, dialog: DialogFragment) {
            view.findViewById<TextView>(R.id.loading_message).text = message
            // Differs from the activity variant only in using DismissOnBackKeyAlt as the key
            // listener.
            dialog.dialog?.setOnKeyListener(DismissOnBackKeyAlt(dialog))
        }

    }

}
