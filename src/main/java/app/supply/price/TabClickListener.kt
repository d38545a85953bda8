/*
 * On a tab click, moves the pager to that tab's page and reports the click, with the tab's title,
 * to the app tracker and the Sensors Data tracker.
 */
package app.supply.price

import android.view.View
import app.analytics.Tracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class TabClickListener(private val f: SupplyPriceManageFragment, private val tabIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        f.binding.viewPager.currentItem = tabIndex
        // tabIndex also indexes tabTitles, which has four entries, so a larger index throws after
        // the page has already changed.
        Tracker.trackTabClickOptional(DataBusinessType.SUPPLY_PRICE.value, f.pageType2(), f.viewModel.tabTitles[tabIndex])
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
