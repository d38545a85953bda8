/*
 * When run, observes the user-center pending count for the fragment view's lifetime, passing each
 * change to BottomMarginObserver.
 */
package app.goods.edit

import com.ixsalio.android.supplier.ui.goods.ModifyPriceFragment

class ModifyPriceStartRunnable(private val fragment: ModifyPriceFragment) : Runnable {

    override fun run() {
        fragment.userCenterViewModel.pendingCountState
            .observe(fragment.viewLifecycleOwner, BottomMarginObserver(fragment))
    }

}
