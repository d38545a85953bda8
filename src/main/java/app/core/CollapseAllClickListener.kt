/*
 * Click handler that collapses every entry in the adapter's data, redraws the whole list, then
 * reports the click to the Sensors analytics tracker.
 */
package app.core

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CollapseAllClickListener(val adapter: FilterState.NetInfoAdapter) : View.OnClickListener {
    override fun onClick(it: View?) {
        val entityList = adapter.data
        entityList.forEach { entity ->
            entity.expended = false
        }
        adapter.notifyDataSetChanged()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
