package app.main.order.ui

import androidx.lifecycle.Observer
import app.ui.binding.TabPagerBinding2
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab

class AllCountObserver(private val fragment: OrderListFragment) : Observer<Int> {

    override fun onChanged(it: Int) {
        // Child 0 must be a ShadowGradientTab already added, or the cast throws.
        val view = (fragment.binding as TabPagerBinding2).tabLayout.getChildAt(0) as ShadowGradientTab
        view.subTitle = it.toString()
    }
}
