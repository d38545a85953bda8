/*
 * Click handler for one tab: moves the express detail pager to the page index this tab was built
 * with, then reports the click to analytics.
 */
package app.order.express.tracking

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.order.express.ExpressDetailFragment

class TabClickListener(private val fragment: ExpressDetailFragment, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding.viewPager.currentItem = position
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
