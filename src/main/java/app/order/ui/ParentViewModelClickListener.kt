/*
 * Retry click that reloads the parent's order counts and then this fragment's order list.
 */
package app.order.ui

import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.main.order.ui.OrderViewModel
import app.config.AppContext

class ParentViewModelClickListener(private val mFragment: OrderStatusFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        mFragment.parentFragment?.run {
            // Scoping to the parent fragment returns the parent's existing OrderViewModel. Without
            // a parent, only the list refreshes.
            ViewModelProvider(this, SavedStateViewModelFactory(AppContext.context, this))
                .get(OrderViewModel::class.java).run {
                    loadOrderCount()
                }
        }
        mFragment.refreshOrderList()
    }
}
