/*
 * Works like the order entry listener, but selects the order tab keyed "20" and reports the text
 * of the constructor's view as the button name.
 */
package app.main.order.ui

import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.ui.main.MainFragment
import app.analytics.Tracker

/**
 * 首页模块
 * - 订单文字点击回调
 */
class OrderTabTextClickListener(
    interval: Long,
    private val view: View,
    private val owner: HomePageFragment
) : View.OnClickListener {

    private var lastClickTime = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime > 500) {
            lastClickTime = currentClickTime
            // The home page must sit inside a MainFragment, otherwise this cast throws.
            val fragment = owner.parentFragment as MainFragment
            fragment.switchTab(2)
            val list = fragment.childFragmentManager.fragments.filterIsInstance<OrderListFragment>()
            // The tracked name is null when the constructor's view is not a TextView.
            list.firstOrNull()?.selectTab("20")
            //订单名称点击
            Tracker.trackButtonClick(
                business = owner.pageType2(),
                buttonName = (view as? TextView)?.text,
                pageType = "首页"
            )
        }
        // This SDK report runs on every click, including clicks dropped by the 500 ms check.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
