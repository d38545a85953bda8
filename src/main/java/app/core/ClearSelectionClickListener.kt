/*
 * On click, replaces the adapter's list with FilterState.filterEntries() and records the click for
 * analytics.
 */
package app.core

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 点击监听器，按当前筛选条件刷新列表
 */
class ClearSelectionClickListener(private val adapter: FilterState.NetInfoAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        this.adapter.setList(FilterState.filterEntries())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
