package app.order.ui

import androidx.lifecycle.Observer
import app.ui.binding.RefreshListBinding3

class VisibilityObserver(
    @JvmField val fragment: OrderStatusFragment
) : Observer<Boolean> {

    /**
     * The list's loading state drives the pull-to-refresh spinner.
     */
    override fun onChanged(it: Boolean) {
        (fragment.binding as RefreshListBinding3).refreshLayout.isRefreshing = it
    }

}
