/*
 * Opens the commission setting dialog, bound by SpecDialogBinder2, in the edit fragment's child
 * fragment manager, ignoring clicks that come within 500 ms of the last accepted one.
 */
package app.goods.editor

import android.view.View
import app.ui.binding.FilterFormBinding
import app.ui.dialog2.BindingDialogFragment
import app.util.AppUtils
import com.ixsalio.android.supplier.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class ExpressPickClickListener(clickTime: Long,
                               private val view: View,
                               private val fragment: EditGoodsFragment) : View.OnClickListener {

    /**
     * Starts at zero, so the first click passes the gap check.
     */
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // Example: clicks at 1000 and 1300 ms open one dialog, because the second gap is only 300.
        if (nowTime - lastClickTime > 500L) {
            lastClickTime = nowTime
            val width = AppUtils.dipToPixels(1, 30).toInt()
            val dialogFragment = BindingDialogFragment<FilterFormBinding>(R.layout.goods_commission_setting,
                    SpecDialogBinder2(fragment), width, dimAmount = 0.5f, gravity = 17)
            dialogFragment.showIn(fragment.childFragmentManager)
        }
        // Runs for every click, including ones dropped by the gap check.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
