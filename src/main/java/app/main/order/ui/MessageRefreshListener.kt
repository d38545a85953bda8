/*
 * Links the swipe-to-refresh gesture to the message fragment, calling its view model's refresh on
 * each pull.
 */
package app.main.order.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MessageRefreshListener(
    private val messageFragment: MessageFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        messageFragment.viewModel.refresh()
    }
}
