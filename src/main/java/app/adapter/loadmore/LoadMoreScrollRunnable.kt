package app.adapter.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Posted by LoadMoreModule.startLoadMoreScroll once the list has laid out: automatic loading,
 * switched off before posting, comes back on only when the items overflow the screen, so a short
 * list does not keep asking for more pages. type 0 holds a LinearLayoutManager, 1 a
 * StaggeredGridLayoutManager.
 */
class LoadMoreScrollRunnable(
    private val type: Int,
    private val module: LoadMoreModule,
    private val layoutManager: RecyclerView.LayoutManager
) : Runnable {

    override fun run() {
        val itemCount = module.baseQuickAdapter.itemCount
        when (type) {
            0 -> {
                val manager = layoutManager as LinearLayoutManager
                // Not full: the last item and the first item are both completely visible.
                val full = manager.findLastCompletelyVisibleItemPosition() + 1 != itemCount ||
                        manager.findFirstCompletelyVisibleItemPosition() != 0
                if (full) module.isAutoLoadMore = true
            }
            1 -> {
                val manager = layoutManager as StaggeredGridLayoutManager
                val positions = IntArray(manager.spanCount)
                manager.findLastCompletelyVisibleItemPositions(positions)
                val last = (positions.maxOrNull() ?: -1) + 1
                if (last != itemCount) module.isAutoLoadMore = true
            }
        }
    }
}
