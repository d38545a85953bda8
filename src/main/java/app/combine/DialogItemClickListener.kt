package app.combine

import android.view.View
import androidx.fragment.app.DialogFragment
import b.a.a.a.a.d.b_2
import com.chad.library.adapter.base.BaseQuickAdapter

class DialogItemClickListener(
    private val onClickCallback: (Int) -> Unit,
    private val dialog: DialogFragment
) : b_2 {
    /**
     * Only the position reaches the callback; the dialog is dismissed after the callback returns.
     */
    override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onClickCallback(position)
        dialog.dismiss()
    }
}
