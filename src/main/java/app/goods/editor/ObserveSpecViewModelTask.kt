/*
 * Looks up the activity-scoped user center view model and observes its pending count with the spec
 * fragment's view lifecycle. A SaveButtonMarginObserver then updates the fragment until its view
 * is destroyed, so this must run after the view exists.
 */
package app.goods.editor

import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.config.AppContext
import app.main.order.ui.UserCenterViewModel
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class ObserveSpecViewModelTask(private val fragment: EditGoodsSpecFragment) : Runnable {
    override fun run() {
        // If the activity is gone, nothing is observed.
        fragment.activity?.apply {
            ViewModelProvider(this, SavedStateViewModelFactory(AppContext.context, this))
                .get(UserCenterViewModel::class.java)
                .pendingCountState
                .observe(fragment.viewLifecycleOwner, SaveButtonMarginObserver(fragment))
        }
    }
}
