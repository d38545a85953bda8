package app.order.ui

import app.adapter.listener.LoadMoreListener

class RetryClickListener(private val mFragment: OrderListFragment) : LoadMoreListener {

    /**
     * Retrying a failed page asks the list view model to load it again.
     */
    override fun onRetry() {
        mFragment.viewModel.loadMore()
    }
}
