/*
 * Wires the stock-edit dialog for a search result. The input is filtered and focused, cancel
 * closes the dialog, and confirm hands the same field to SearchStockConfirmClickListener with the
 * fragment, the entity and the dialog.
 */
package app.goods.edit

import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.DefaultTab
import app.goods.editor.DialogDismissClickListener
import app.ui.dialog2.ViewConverter
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment
import com.ixsalio.android.supplier.widget.NoEmojiEditText

// Dialog binder for stock editing

class StockDialogBinder(
    private val fragment: SearchGoodsFragment,
    private val entity: GoodsListEntity
) : ViewConverter() {

    override fun convert(view: View, dialog: DialogFragment) {
        val editText = view.findViewById<NoEmojiEditText>(R.id.et_input)
        // DefaultTab.instance runs alongside a five-character cap, so typed or pasted stock values
        // never exceed five characters.
        editText.addInputFilters(arrayOf<InputFilter>(DefaultTab.instance, InputFilter.LengthFilter(5)))
        // Focus goes to the input when the dialog view is bound, so entry starts there.
        editText.requestFocus()
        // tv_cancel only closes the dialog.
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(
            DialogDismissClickListener(
                dialog
            )
        )
        // tv_confirm confirms with the same editText, so the listener reads exactly what was typed.
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(
            SearchStockConfirmClickListener(
                editText,
                fragment,
                entity,
                dialog
            )
        )
    }
}
