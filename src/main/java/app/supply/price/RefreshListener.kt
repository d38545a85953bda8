/*
 * Forwards the swipe-to-refresh gesture to the list fragment's refreshData.
 */
package app.supply.price

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val f: SupplyPriceListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        f.refreshData()
    }
}
