/*
 * Handles taps on the list-now button. A tap saves the goods through the view model and logs the
 * button text. Taps that come within 500 ms of the last accepted tap do not save.
 */
package app.goods.editor

import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class GraphOnClickListener(interval: Long, private val target: View, private val fragment: EditGoodsFragment) : View.OnClickListener {
    /**
     * This starts at 0, so the first tap always passes the check.
     */
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // For example, a tap at t saves, a tap at t+300 is ignored, and a tap at t+600 saves
        // again.
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            // Passes isDraft false to saveGoods (立即上架); GraphOffClickListener is the same but passes true.
            fragment.viewModel.saveGoods(false, fragment.attributesViewModel)
            // buttonName is the target's text when the target is a TextView, otherwise null.
            Tracker.trackButtonClick(null, buttonName = (target as? TextView)?.text, pageType = fragment.pageType2())
        }
        // This runs for every tap, throttled or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
