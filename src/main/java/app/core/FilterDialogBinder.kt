/*
 * Fills the filter dialog's view. It builds one NetInfoAdapter over the entries that
 * `FilterState.filterEntries()` returns, attaches it to the RecyclerView and shows the current
 * keyword. It then binds the buttons to their listeners. The same adapter instance is handed to
 * every list-related listener, so item clicks, filtering, collapsing, refreshing and clearing all
 * act on that one list.
 */
package app.core

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog2.ViewConverter
import com.solbebex.baselib.R

class FilterDialogBinder : ViewConverter() {
    override fun convert(dialogView: View, dialog: DialogFragment) {
        dialogView.findViewById<View>(R.id.iv_close).setOnClickListener(DialogClickListener(dialog))
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.rv)
        // The list starts from FilterState.filterEntries (the keyword in effect), not the raw
        // data.
        val adapter = FilterState.NetInfoAdapter(
            FilterState.filterEntries().toMutableList()
        )
        // Item child clicks get both the adapter and the RecyclerView.
        adapter.setOnItemChildClickListener(BlockTitleClickListener(adapter, recyclerView))
        recyclerView.layoutManager = LinearLayoutManager(dialogView.context)

        // 禁用RecyclerView的默认动画
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        val tv = dialogView.findViewById<TextView>(R.id.tv_filter_content)
        // The label is set here with the keyword in effect when the dialog is bound.
        tv.text = "筛选内容：${FilterState.filterKeyword}"
        val etInput = dialogView.findViewById<EditText>(R.id.et_filter)
        // The filter button gets the input field, the label and the same adapter and list created
        // above.
        dialogView.findViewById<View>(R.id.btn_do_filter)
            .setOnClickListener(FilterClickListener(etInput, tv, adapter, recyclerView))



        dialogView.findViewById<View>(R.id.btn_copy_token).setOnClickListener(CopyTokenListener())

        dialogView.findViewById<View>(R.id.btn_collapse_all)
            .setOnClickListener(CollapseAllClickListener(adapter))
        dialogView.findViewById<View>(R.id.btn_refresh)
            .setOnClickListener(ClearSelectionClickListener(adapter))
        dialogView.findViewById<View>(R.id.btn_clear).setOnClickListener(ClearAllClickListener(adapter))
    }
}
