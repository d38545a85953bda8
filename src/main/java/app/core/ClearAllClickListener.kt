package app.core

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 清除所有点击监听器，处理清除所有选择
 */
class ClearAllClickListener(private val adapter: FilterState.ItemAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        // Selections are emptied first, then setNewInstance(null) clears the adapter's list.
        FilterState.selectedItems.clear()
        FilterState.selectedTitles.clear()
        this.adapter.setNewInstance(null)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
