package app.goods.editor

import android.view.Gravity
import android.view.View
import app.ui.binding.ItemDetailBinding
import app.ui.dialog2.BindingDialogFragment
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Opens the goods label dialog (实物商品 / 海淘商品) from the bottom; SpecDialogConfigurator wires
 * its options and confirm button.
 */
class OpenSpecDialogClickListener(interval: Long, private val target: View, private val fragment: EditGoodsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 500 ms of the last accepted click are ignored.
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            BindingDialogFragment<ItemDetailBinding>(
                R.layout.app_dialog_goods_label_select,
                SpecDialogConfigurator(fragment),
                margin = 0,
                dimAmount = 0.5f,
                gravity = Gravity.BOTTOM
            ).showIn(fragment.childFragmentManager)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
