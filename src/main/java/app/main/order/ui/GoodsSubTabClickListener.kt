/*
 * Handles the home-page goods button: it switches the parent MainFragment to tab 1, makes the
 * first attached GoodsFragment show its tab 0, and logs the tap under the fixed name "商品".
 */
package app.main.order.ui

import android.view.View
import app.analytics.Tracker
import com.ixsalio.android.supplier.ui.main.MainFragment

class GoodsSubTabClickListener(private val interval: Long, val view: View, val fragment: HomePageFragment) :
    View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first tap always passes. Repeats within the interval are
        // dropped.
        if (currentTimeMillis - lastClickTime > interval) {
            lastClickTime = currentTimeMillis
            // The cast throws when this home page is not hosted by a MainFragment.
            val mainFragment = fragment.parentFragment as MainFragment
            mainFragment.switchTab(1)
            val goodsFragment =
                mainFragment.childFragmentManager.fragments.filterIsInstance<GoodsFragment>()
                    .firstOrNull()
            // If no GoodsFragment is attached yet, only the selection is skipped; the tab switch
            // and the log still run.
            goodsFragment?.selectTab(0)
            // 埋点
            Tracker.trackButtonClick(
                business = fragment.pageType2(),
                buttonName = "商品",
                pageType = fragment.pageType()
            )
        }
    }
}
