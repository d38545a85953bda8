/*
 * Answers the adapter's load-more callback by calling loadData on the fragment's view model to
 * fetch the next page.
 */
package app.order.ui

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.ixsalio.android.supplier.ui.order.SearchOrderFragment

internal class SearchOrderRefreshListener(private val fragment: SearchOrderFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.viewModel.loadData()
    }
}
