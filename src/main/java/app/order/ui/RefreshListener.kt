/*
 * Swipe-to-refresh gestures reload the fragment's order list through refreshOrderList.
 */
package app.order.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val mFragment: OrderStatusFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        mFragment.refreshOrderList()
    }

}
