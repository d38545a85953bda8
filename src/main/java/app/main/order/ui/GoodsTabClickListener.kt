/*
 * Handles the goods tab in MainFragment's bottom bar: a tap at least the double-tap timeout after
 * the last accepted one logs a goods bottom-button event and then switches to tab 1.
 */
package app.main.order.ui

import android.view.View
import android.view.ViewConfiguration
import app.analytics.Tracker
import com.ixsalio.android.supplier.ui.main.MainFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class GoodsTabClickListener(val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated taps within the double-tap timeout
        val currentTimeMillis = System.currentTimeMillis()
        // lastTabClickTime is shared with OrderTabClickListener, so a quick order tap right after
        // a goods tap is dropped too.
        if (currentTimeMillis - fragment.lastTabClickTime >= ViewConfiguration.getDoubleTapTimeout()) {
            fragment.lastTabClickTime = currentTimeMillis
            // 埋点
            Tracker.trackBottomButtonClick(
                DataBusinessType.GOODS.value, "商品", fragment.isStatEnabled()
            )
            fragment.switchTab(1)
        }
    }
}
