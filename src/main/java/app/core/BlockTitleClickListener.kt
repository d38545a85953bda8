/*
 * Toggles whether a block in the FilterState.NetInfoAdapter list is expanded when its title is
 * clicked, redraws that row, then posts a scroll task for it.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.combine.ScrollRunnable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.solbebex.baselib.R

/**
 * 标题点击监听器，处理标题的展开/收起逻辑
 */
class BlockTitleClickListener(private val adapter: FilterState.NetInfoAdapter, private val recyclerView: RecyclerView) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, item: View, position: Int) {
        // Clicks on any other child view of the row are ignored.
        if (item.id == R.id.block_title) {
            // Flips the row's expended flag in the adapter's backing data, so position must index
            // that data directly.
            this.adapter.data[position].expended = !this.adapter.data[position].expended
            this.adapter.notifyItemChanged(position)
             // The scroll is posted to the RecyclerView's queue instead of running at once, so it
             // runs after this click handler returns.
             recyclerView.post(ScrollRunnable(recyclerView, position))
        }
    }

}
