/*
 * Reports the tapped list position to onClickCallback, then dismisses the dialog; if the callback
 * throws, the dialog stays open.
 */
package app.combine

import android.view.View
import androidx.fragment.app.DialogFragment
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class DialogItemClickListener(
    private val onClickCallback: (Int) -> Unit,
    private val dialog: DialogFragment
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onClickCallback(position)
        dialog.dismiss()
    }
}
