/*
 * Opens the goods-edit graph for the goods being previewed and tracks the tap, dropping repeat
 * taps that come too soon after an accepted one.
 */
package app.goods.editor

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * "编辑": opens the goods form (the goods-edit graph) for this goods item.
 */
class EditClickListener(interval: Long, private val target: View, private val fragment: GoodsPreviewFragment) : View.OnClickListener {
    /**
     * Time of the last accepted click; starting at 0 lets the first tap through.
     */
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 500 ms of the last accepted click are ignored.
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            // spuId comes from the preview's view model, so the form opens on the same goods.
            CoroutineUtils.navigate(fragment.findNavController(), GoodsEditDirections(fragment.viewModel.spuId))
            Tracker.trackButtonClick(fragment.initContent(), (target as? TextView)?.text, fragment.pageType2())
        }
        // Runs for every tap, including those dropped by the 500 ms check.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
