/*
 * Handles the home tab in MainFragment's bottom bar: an accepted tap logs a home-page
 * bottom-button event and then switches to tab 0.
 */
package app.main.order.ui

import android.view.View
import android.view.ViewConfiguration
import app.analytics.Tracker
import com.ixsalio.android.supplier.ui.main.MainFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class HomeTabClickListener(val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated taps within the double-tap timeout
        val currentTimeMillis = System.currentTimeMillis()
        // This check reads lastHomeTabClickTime, not the lastTabClickTime shared by the goods and
        // order tabs, so a home tap right after either of those still goes through.
        if (currentTimeMillis - fragment.lastHomeTabClickTime >= ViewConfiguration.getDoubleTapTimeout()) {
            fragment.lastHomeTabClickTime = currentTimeMillis
            // 埋点
            Tracker.trackBottomButtonClick(
                DataBusinessType.HOME_PAGE.value, "首页", fragment.isStatEnabled()
            )
            fragment.switchTab(0)
        }
    }
}
