/*
 * Fills in a dialog's layout as the dialog is built. It sets the given text on the dialog's text
 * view. It also attaches a listener to the confirm button, and that listener receives both the
 * dialog and the main activity.
 */
package app.main.order.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.dialog2.ViewConverter
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.main.MainActivity

class TextDialogBinder(
    private val text: String,
    private val activity: MainActivity
) : ViewConverter() {

    override fun convert(dialogView: View, dialog: DialogFragment) {
        with(dialogView) {
            findViewById<TextView>(R.id.text_view).text = text
            val confirmButton = findViewById<TextView>(R.id.confirm_button)
            confirmButton.setOnClickListener(DismissDialogClickListener(dialog, activity))
        }
    }
}
