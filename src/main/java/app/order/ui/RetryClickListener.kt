/*
 * Answers the adapter's load-more request by calling the fragment view model's loadData.
 */
package app.order.ui

import com.chad.library.adapter.base.listener.OnLoadMoreListener

class RetryClickListener(private val mFragment: OrderStatusFragment) : OnLoadMoreListener {

    override fun onLoadMore() {
        mFragment.viewModel.loadData()
    }
}
