/*
 * Copies the view model's loading flag onto the swipe-refresh spinner, so the spinner shows while
 * data loads and hides afterwards.
 */
package app.main.order.ui

import androidx.lifecycle.Observer

class RefreshStateObserver(
    private val messageFragment: MessageFragment
) : Observer<Boolean> {

    override fun onChanged(isLoading: Boolean) {
        messageFragment.binding.refreshLayout.isRefreshing = isLoading
    }
}
