/*
 * Writes each new count as the subtitle of the tab layout's third child, which must be a
 * ShadowGradientTab.
 */
package app.main.order.ui

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab

class TabSubtitleObserver(private val owner: OrderListFragment) : Observer<Int> {

    override fun onChanged(it: Int) {
        (owner.binding.tabLayout.getChildAt(2) as ShadowGradientTab).subTitle = it.toString()
    }
}
