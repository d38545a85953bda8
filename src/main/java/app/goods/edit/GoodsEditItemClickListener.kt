/*
 * Handles a tap on a goods row by flipping that item's checked flag. It then swaps the select icon
 * directly on the visible view holder instead of rebinding the row. Finally it lets the fragment
 * update its check-all icon.
 */
package app.goods.edit

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment

class GoodsEditItemClickListener(private val fragment: GoodsEditListFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        val element = fragment.adapter.data[pos]
        element.checked = !element.checked
        val container =
            fragment.adapter.recyclerView?.findViewHolderForLayoutPosition(pos) as BaseViewHolder?
        (container?.getViewOrNull<View>(R.id.selectIV) as ImageView)
            .setImageResource(
                if (element.checked) R.drawable.ic_common_select
                else R.drawable.ic_common_unselect
            )
        // Runs after the flag flip, so the fragment sees the row's new checked state when it
        // redraws the check-all icon.
        fragment.updateCheckAllIcon()
    }

}
