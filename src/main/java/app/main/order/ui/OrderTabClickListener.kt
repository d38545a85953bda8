/*
 * Handles the order tab in MainFragment's bottom bar: a tap at least the double-tap timeout after
 * the last accepted one logs an order bottom-button event, then switches to tab 2.
 */
package app.main.order.ui

import android.view.View
import android.view.ViewConfiguration
import app.analytics.Tracker
import com.ixsalio.android.supplier.ui.main.MainFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class OrderTabClickListener(val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated taps within the double-tap timeout
        val currentTimeMillis = System.currentTimeMillis()
        // This timestamp is the same field GoodsTabClickListener updates, so the two bottom tabs
        // debounce each other.
        if (currentTimeMillis - fragment.lastTabClickTime >= ViewConfiguration.getDoubleTapTimeout()) {
            fragment.lastTabClickTime = currentTimeMillis
            // 埋点
            Tracker.trackBottomButtonClick(
                DataBusinessType.ORDER.value, "订单", fragment.isStatEnabled()
            )
            fragment.switchTab(2)
        }
    }
}
