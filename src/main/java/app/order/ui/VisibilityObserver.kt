package app.order.ui

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.binding.RefreshListBinding3

class VisibilityObserver(
    @JvmField val fragment: OrderStatusFragment
) : Observer<Boolean> {

    /**
     * A null value makes !! throw NullPointerException.
     */
    override fun onChanged(it: Boolean?) {
        (fragment.binding as RefreshListBinding3).refreshLayout.isVisible = it!!
    }

}
