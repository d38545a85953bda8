package app.goods.editor

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Opens the brand picker (BrandSelectFragment).
 */
class BrandClickListener(interval: Long, private val target: View, private val fragment: EditGoodsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 500 ms of the last accepted click are ignored.
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            // The picked value is written into the goods-edit graph's view model, which the form
            // binds, and the picker pops back here.
            fragment.findNavController().navigate(R.id.brandSelectFragment)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
