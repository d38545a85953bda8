package app.core

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 清除所有点击监听器，处理清除所有选择
 */
class ClearAllClickListener(private val adapter: FilterState.NetInfoAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        // The recorded log is emptied first, then setNewInstance(null) clears the adapter's list.
        FilterState.netInfoList.clear()
        FilterState.infoMap.clear()
        this.adapter.setNewInstance(null)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
