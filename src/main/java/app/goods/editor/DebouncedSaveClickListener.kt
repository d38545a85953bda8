package app.goods.editor

import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * "预览": waits for the image uploads, builds the detail HTML (get_details_str) and the goods from
 * the form; NavigateOnSuccessObserver then opens the preview.
 */
class DebouncedSaveClickListener(interval: Long, private val target: View, private val fragment: EditGoodsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 500 ms of the last accepted click are ignored.
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            val viewModel = fragment.viewModel
            val graphVM = fragment.attributesViewModel
            // Runs in the form view model's scope, so leaving the page cancels it.
            viewModel.launchSafely { previewGenerateCoroutine(viewModel, graphVM) }
            Tracker.trackButtonClick(null, buttonName = (target as? TextView)?.text, pageType = fragment.pageType2())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
