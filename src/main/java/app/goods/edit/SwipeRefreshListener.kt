/*
 * Pull-to-refresh on the goods list simply reloads through the fragment's refreshTab.
 */
package app.goods.edit

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// Listener for swipe to refresh

class SwipeRefreshListener(private val fragment: GoodsListFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.refreshTab()
    }
}
