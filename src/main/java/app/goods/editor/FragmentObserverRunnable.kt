/*
 * When run, observes the pendingCountState of the fragment's user center view model for its view
 * lifecycle, handing each change to ScrollBottomMarginObserver.
 */
package app.goods.editor

import app.main.order.ui.UserCenterViewModel
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class FragmentObserverRunnable(private val fragment: EditGoodsFragment) : Runnable {
    override fun run() {
        (fragment.userCenterViewModel as UserCenterViewModel).pendingCountState.observe(
                fragment.viewLifecycleOwner, ScrollBottomMarginObserver(fragment))
    }
}
