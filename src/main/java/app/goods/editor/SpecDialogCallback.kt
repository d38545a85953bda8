/*
 * Prepares the view of the spec dialog. It finds the name and price fields, gives each its input
 * filters and focuses the name field. It then wires tvCancel to dismiss the dialog and tvConfirm
 * to SpecBatchConfirmListener.
 */
package app.goods.editor

import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.DecimalInputFilter
import app.core.DefaultTab
import app.ui.dialog2.ViewConverter
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment
import com.ixsalio.android.supplier.widget.NoEmojiEditText

class SpecDialogCallback(private val fragment: EditGoodsSpecFragment) : ViewConverter() {
    override fun convert(view: View, dialog: DialogFragment) {
        val etName = view.findViewById<NoEmojiEditText>(R.id.etName)
        val etPrice = view.findViewById<NoEmojiEditText>(R.id.etPrice)
        
        // The name field gets DecimalInputFilter(7, 2), and the price field gets DefaultTab
        // plus a 5-character limit.
        etName.addInputFilters(arrayOf<InputFilter>(DecimalInputFilter(7, 2)))
        // requestFocus is posted so that it runs after the view is attached and laid out. Calling
        // it during setup may not take effect.
        etName.post { etName.requestFocus() }
        // This field allows five characters, while the commission input in SpecDialogBinder allows
        // three.
        etPrice.addInputFilters(arrayOf(DefaultTab.instance, InputFilter.LengthFilter(5)))
        
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener(DialogDismissClickListener(dialog))
        // The fields themselves are passed, not their text, because nothing has been typed yet
        // when this runs.
        view.findViewById<TextView>(R.id.tvConfirm).setOnClickListener(SpecBatchConfirmListener(etName, etPrice, dialog, fragment))
    }
}
