/*
 * Runnable that subscribes PaddingObserver to the pending count state for the fragment's view
 * lifecycle, so it must run once the view exists.
 */
package app.order.express.tracking

import com.ixsalio.android.supplier.ui.order.express.UploadTrackingNumberFragment

class ObserveViewModelTask(private val fragment: UploadTrackingNumberFragment) : Runnable {
    override fun run() {
        fragment.trackingViewModel.pendingCountState.observe(fragment.viewLifecycleOwner, PaddingObserver(fragment))
    }
}
