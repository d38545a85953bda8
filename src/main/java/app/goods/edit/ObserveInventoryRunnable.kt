/*
 * Runnable that subscribes an InventoryPaddingObserver to storeViewModel.pendingCountState, scoped
 * to viewLifecycleOwner. It must run only while the fragment's view exists, and the subscription
 * ends with that view.
 */
package app.goods.edit

import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment

class ObserveInventoryRunnable(private val inventoryFragment: ModifyInventoryFragment) : Runnable {
    override fun run() {
        //监听数值变化，据此调整底部内边距
        inventoryFragment.storeViewModel.pendingCountState.observe(
            inventoryFragment.viewLifecycleOwner,
            InventoryPaddingObserver(inventoryFragment)
        )
    }
}
