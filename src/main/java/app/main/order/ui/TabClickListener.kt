package app.main.order.ui

import android.view.View
import app.combine.AnalyticsTracker
import app.ui.binding.TabPagerBinding

/**
 * Position is fixed when the listener is made, one listener per tab.
 */
class TabClickListener(private val fragment: OrderListFragment, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (fragment.binding as TabPagerBinding).viewPager.setCurrentItem(position)

        // Logged after the page switch, using the tab name at that position.
        AnalyticsTracker.trackTabClickOptional(fragment.pageType2, fragment.pageType, fragment.viewModel.statusNames[position])
    }
}
