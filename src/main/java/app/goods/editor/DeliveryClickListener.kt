package app.goods.editor

import android.view.View
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Loads the express companies for goods; ExpressListObserver shows the choice.
 */
class DeliveryClickListener(interval: Long, private val target: View, private val fragment: EditGoodsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 500 ms of the last accepted click are ignored.
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            // A foreground load: the list arrives through the result the fragment observes, whose
            // observer opens the single-choice dialog.
            fragment.viewModel.loadExpressList(false)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
