/*
 * Handles a tap on a home-page order shortcut by opening tab 2 of the parent MainFragment,
 * selecting tab "0" in the first attached OrderListFragment, then logging the tap with the view's
 * text if it is a TextView.
 */
package app.main.order.ui

import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import com.ixsalio.android.supplier.ui.main.MainFragment

class ZeroTabClickListener(interval: Long, val view: View, val fragment: HomePageFragment) :
    View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // A gap of more than 500 ms is needed between accepted taps; lastClickTime starts at 0, so
        // the first tap passes.
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            val mainFragment = fragment.parentFragment as MainFragment
            mainFragment.switchTab(2)
            val orderListFragment =
                mainFragment.childFragmentManager.fragments.filterIsInstance<OrderListFragment>()
                    .firstOrNull()
            // Without an attached OrderListFragment the selection is skipped, yet the tab switch
            // and the log still happen.
            orderListFragment?.selectTab("0")
            // 埋点
            Tracker.trackButtonClick(
                business = fragment.pageType2(),
                buttonName = (view as? TextView)?.text,
                pageType = fragment.pageType(),
            )
        }
    }
}
