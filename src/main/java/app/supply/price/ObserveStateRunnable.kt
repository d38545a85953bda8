/*
 * When run, binds secondaryViewModel.pendingCountState to a PaddingObserver scoped to the
 * fragment's view lifecycle, so updates stop once that view is destroyed.
 */
package app.supply.price

import com.ixsalio.android.supplier.ui.price.SupplyPriceModifyFragment

class ObserveStateRunnable(private val fragment: SupplyPriceModifyFragment) : Runnable {
    override fun run() {
        fragment.secondaryViewModel.pendingCountState.observe(
            fragment.viewLifecycleOwner,
            PaddingObserver(fragment)
        )
    }
}
