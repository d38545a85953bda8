package app.main.order.ui

import android.view.View
import app.analytics.Tracker
import app.ui.binding.TabPagerBinding2

/**
 * Position is fixed when the listener is made, one listener per tab.
 */
class TabClickListener(private val fragment: OrderListFragment, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (fragment.binding as TabPagerBinding2).viewPager.setCurrentItem(position)

        // Logged after the page switch, using the tab name at that position.
        Tracker.trackTabClickOptional(fragment.pageType2(), fragment.pageType(), fragment.viewModel.statusNames[position])
    }
}
