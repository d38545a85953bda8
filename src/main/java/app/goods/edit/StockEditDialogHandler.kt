/*
 * Sets up the views of the stock-edit dialog. The input field gets extra filters and takes focus,
 * cancel dismisses the dialog, and confirm passes the input, the fragment callback, the entity and
 * the dialog to StockConfirmClickListener.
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
import com.ixsalio.android.supplier.widget.NoEmojiEditText

/**
 * 修改库存 Dialog 回调处理器
 */
class StockEditDialogHandler(
    private val callback: GoodsListFragment,
    private val entity: GoodsListEntity
) : ViewConverter() {

    override fun convert(dialogView: View, dialog: DialogFragment) {
        val etInput = dialogView.findViewById<NoEmojiEditText>(R.id.et_input).apply {
            // LengthFilter(5) limits the text to five characters, so 12345 fits and a sixth
            // character is rejected. DefaultTab.instance is applied alongside it.
            addInputFilters(
                arrayOf<InputFilter>(
                    DefaultTab.instance,
                    InputFilter.LengthFilter(5)
                )
            )
            // Focus goes to the input so the user can type at once.
            requestFocus()
        }

        // 取消
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener(DialogDismissClickListener(dialog))

        // 确定
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener(StockConfirmClickListener(etInput, callback, entity, dialog))
    }
}
