/*
 * Writes each emitted count as the subtitle of the child view at index 1 of GoodsFragment's tabs,
 * which must be a ShadowGradientTab.
 */
package app.main.order.ui

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab

class PendingCountObserver(val goodsFragment: GoodsFragment) : Observer<Int> {
    override fun onChanged(count: Int) {
        (goodsFragment.binding.tabs.getChildAt(1) as ShadowGradientTab).subTitle =
            count.toString()
    }
}
