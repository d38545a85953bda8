package app.adapter.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

/**
 * Holds the load-more state for one adapter and reports each change as an item notification on the
 * load-more row.
 */
class LoadMoreModule(val baseQuickAdapter: BaseQuickAdapter<*, *>) {

    @JvmField
    var loadMoreEnabled = false

    /**
     * Whether to load more automatically
     */
    var isAutoLoadMore = true

    /**
     * Current load status
     */
    var loadMoreStatus = LoadMoreStatus.Complete

    /**
     * If it is the full load status, clear out loading view
     */
    var loadMoreEndGone = false

    /**
     * Called when more data is to be loaded
     */
    var loadMoreListener: OnLoadMoreListener? = null

    /**
     * Setting a default loading view class
     */
    var loadMoreView: BaseLoadMoreView = SimpleLoadMoreView()

    /**
     * Whether scrolling near the end may load more
     */
    var isEnableLoadMore: Boolean = true

    /**
     * When set, startLoadMoreScroll does nothing
     */
    var isLoadMoreScrollPending = true

    /**
     * Number of items preloaded
     */
    var preLoadNumber = 1

    /**
     * @param gone whether to remove the loading view once there is no more data; by default it stays
     */
    fun loadMoreEnd(gone: Boolean = false) {
        // Nothing to update when there is no listener, load-more is off, the list is empty, or the
        // end row is already gone.
        if (!canLoadMore()) return;

        loadMoreEndGone = gone
        loadMoreStatus = LoadMoreStatus.End

        // After a gone end, canLoadMore stays false while the status is End, so later complete or
        // enable calls do nothing.
        if (gone) {
            baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition())
        } else {
            baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition())
        }
    }

    fun tryLoadMore(position: Int) {
        if (!isEnableLoadMore) {
            return
        }
        if (!canLoadMore()) {
            return
        }
        // Only the last preLoadNumber positions pass; with itemCount 20 and preLoadNumber 1,
        // positions 19 and up go on.
        if (position < baseQuickAdapter.itemCount - preLoadNumber) {
            return
        }
        // Any status other than Complete stops here, including Loading and End.
        if (loadMoreStatus != LoadMoreStatus.Complete) {
            return
        }
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }
        if (!isAutoLoadMore) {
            return
        }
        invokeLoadMore()
    }


    /**
     * Unless isLoadMoreScrollPending is set, turns off automatic loading and
     * posts a check on the layout manager after 50 ms.
     */
    fun startLoadMoreScroll() {
        if (isLoadMoreScrollPending) {
            return
        }
        // Turned off before posting, so tryLoadMore does nothing until something sets it back to
        // true.
        isAutoLoadMore = false

        val recyclerView = baseQuickAdapter.recyclerViewOrNull ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        // The first argument tells LoadMoreScrollRunnable which manager it holds: 0 for linear, 1
        // for staggered grid. Other layout managers get no check.
        if (layoutManager is LinearLayoutManager) {
            recyclerView.postDelayed(LoadMoreScrollRunnable(0, this, layoutManager), 50)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            recyclerView.postDelayed(LoadMoreScrollRunnable(1, this, layoutManager), 50)
        }
    }

    fun getLoadMoreViewPosition(): Int {
        // The load-more row sits right after the data items; -1 while the empty view shows.
        return if (baseQuickAdapter.hasEmptyView()) {
            -1
        } else {
            0 + baseQuickAdapter.data.size + 0
        }
    }

    fun canLoadMore(): Boolean {
        if ((loadMoreListener == null) || !loadMoreEnabled) {
            return false
        }
        // An ended list whose end row was removed offers no more loading.
        if ((loadMoreStatus == LoadMoreStatus.End) && loadMoreEndGone) {
            return false
        }
        // An empty list never shows the load-more row.
        return !baseQuickAdapter.data.isEmpty()
    }

    fun invokeLoadMore() {
        // Set before the callback runs, so tryLoadMore calls in the meantime return early.
        loadMoreStatus = LoadMoreStatus.Loading
        val recyclerView = baseQuickAdapter.recyclerViewOrNull

        if (recyclerView != null) {
            // Posted, so the listener runs in a later main-thread message, not inside the current
            // call.
            recyclerView.post(object : Runnable {
                override fun run() {
                    loadMoreListener?.onLoadMore()
                }
            })
        } else {
            loadMoreListener?.onLoadMore()
        }
    }

    fun loadMoreComplete() {
        if (!canLoadMore()) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Complete
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition())
        startLoadMoreScroll()
    }

    fun loadMoreLoading() {
        // You're already loading, don't mess around here
        if (loadMoreStatus === LoadMoreStatus.Loading) {
            return;
        }
        loadMoreStatus = LoadMoreStatus.Loading
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition())
        invokeLoadMore()
    }

    fun setLoadMoreEnabled(enable: Boolean) {
        // Comparing before and after keeps insert and remove to exactly one per visible change.
        val was = canLoadMore()
        loadMoreEnabled = enable
        val now = canLoadMore()
        if (was) {
            if (!now) {
                baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition())
            }
        } else {
            if (now) {
                // A row that newly appears always starts as Complete.
                loadMoreStatus = LoadMoreStatus.Complete
                baseQuickAdapter.notifyItemInserted(getLoadMoreViewPosition())
            }
        }
    }
}
