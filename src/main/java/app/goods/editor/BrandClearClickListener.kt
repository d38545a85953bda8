package app.goods.editor

import android.view.View
import com.ixsalio.android.supplier.ui.goods.editor.BrandSelectFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The search box's clear icon: empties the search, which shows the whole list again.
 */
class BrandClearClickListener(interval: Long, private val target: View, private val fragment: BrandSelectFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 500 ms of the last accepted click are ignored.
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            fragment.binding.searchInput.setText("")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
