/*
 * Passes each load-more event from the list adapter to loadData on the message fragment's view
 * model.
 */
package app.main.order.ui

import com.chad.library.adapter.base.listener.OnLoadMoreListener

class LoadMoreListener(private val messageFragment: MessageFragment) : OnLoadMoreListener {

    override fun onLoadMore() {
        messageFragment.viewModel.loadData()
    }
}
