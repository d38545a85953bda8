package app.main.order.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class OrderRefreshListener(private val fragment: HomePageFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Pull-to-refresh reloads the three blocks of counts.
        fragment.viewModel.loadAllCounts()
    }
}
