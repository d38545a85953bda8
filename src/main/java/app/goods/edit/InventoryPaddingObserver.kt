/*
 * Observer that sets the fragment root view's bottom padding to each received Int, in pixels,
 * keeping the start, top and end padding. ObserveInventoryRunnable attaches it to
 * pendingCountState.
 */
package app.goods.edit

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment

class InventoryPaddingObserver(private val inventoryFragment: ModifyInventoryFragment) :
    Observer<Int> {
    override fun onChanged(t: Int) {
        inventoryFragment.binding.root.apply {
            setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                t//按收到的数值设置底部内边距
            )
        }
    }
}
