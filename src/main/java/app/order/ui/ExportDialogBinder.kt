/*
 * Fills in the export dialog's view by copying the text from the fragment's detail input into the
 * dialog's edit field and moving the cursor to its end. It then connects confirm to an
 * email-confirm listener and cancel to closing the dialog.
 */
package app.order.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.DetailBinding
import app.ui.dialog2.ViewConverter
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.ExportOrderFragment

internal class ExportDialogBinder(private val fragment: ExportOrderFragment) : ViewConverter() {

    override fun convert(view: View, dialog: DialogFragment) {
        val editText = view.findViewById<EditText>(R.id.edit_text_input)
        // The cast assumes fragment.binding is a DetailBinding; any other binding type throws
        // ClassCastException here.
        editText.setText((fragment.binding as DetailBinding).editInput.text)
        editText.setSelection(editText.text.length)
        view.findViewById<TextView>(R.id.text_confirm)
            .setOnClickListener(ExportEmailConfirmListener(editText, fragment, dialog))
        view.findViewById<TextView>(R.id.text_cancel)
            .setOnClickListener(DismissDialogListener(dialog))
    }
}
