/*
 * Puts each new count into the subtitle of child 3 of GoodsFragment's tabs; the cast throws if
 * that child is not a ShadowGradientTab.
 */
package app.main.order.ui

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab

class ShippedCountObserver(val goodsFragment: GoodsFragment) : Observer<Int> {
    override fun onChanged(count: Int) {
        (goodsFragment.binding.tabs.getChildAt(3) as ShadowGradientTab).subTitle =
            count.toString()
    }
}
