package app.goods.editor

import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.core.AppContext
import app.main.order.ui.UserCenterViewModel
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class ObserveSpecViewModelTask(private val fragment: EditGoodsSpecFragment) : Runnable {
    override fun run() {
        // If baseActivity is null, nothing is observed.
        fragment.baseActivity?.apply {
            // Activity-scoped provider, so the same UserCenterViewModel is shared with other
            // fragments of this activity.
            ViewModelProvider(this, SavedStateViewModelFactory(AppContext.application(), this))
                .get(UserCenterViewModel::class.java)
                .pendingCountState
                ?.observe(fragment.viewLifecycleOwner, FilterMenuAction(fragment))
        }
    }
}
