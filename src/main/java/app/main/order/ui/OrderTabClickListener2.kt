/*
 * Opens the order tab from the home page's order entry, selects its tab with an empty key and
 * reports the click. Repeat clicks within 500 ms only reach the SDK report.
 */
package app.main.order.ui

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.ui.main.MainFragment
import app.analytics.Tracker

/**
 * 首页模块
 * - 订单点击回调
 */
class OrderTabClickListener2(
    interval: Long,
    private val view: View,
    private val owner: HomePageFragment
) : View.OnClickListener {

    private var lastClickTime = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first click passes. Clicks at 1000 and 1300 ms run
        // once, and a click at 1600 ms runs again.
        if (currentClickTime - lastClickTime > 500) {
            lastClickTime = currentClickTime
            val fragment = owner.parentFragment as MainFragment
            fragment.switchTab(2)
            val list = fragment.childFragmentManager.fragments.filterIsInstance<OrderListFragment>()
            // If no OrderListFragment is attached, the tab still switches but no tab is selected.
            list.firstOrNull()?.selectTab("")

            Tracker.trackButtonClick(
                business = owner.pageType2(),
                buttonName = "订单",
                pageType = "首页"
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
