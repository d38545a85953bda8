/*
 * Confirms the commission choice on the edit goods screen. With optionTwo checked, it stores the
 * default commissionRatio. Otherwise it parses the typed ratio and rejects values above 100. Every
 * path records the click with Sensors analytics exactly once.
 */
package app.goods.editor

import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.EmailUtils
import app.core.ToastUtils
import app.ui.binding.FilterFormBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class SpecFilterConfirmClick(
    private val binding: FilterFormBinding,
    private val fragment: EditGoodsFragment,
    private val dialog: DialogFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (binding.optionTwo.isChecked) {
            // Setting .value calls setValue, which LiveData requires on the main thread. Click
            // callbacks run there.
            fragment.attributesViewModel.currencyLiveData.value = true
            fragment.attributesViewModel.commissionRate.value = fragment.attributesViewModel.commissionRatio
            dialog.dismiss()
        } else {
            // The flag is already false when the ratio is rejected below, even though the dialog
            // stays open.
            fragment.attributesViewModel.currencyLiveData.value = false
            val ratio = EmailUtils.parseIntOrDefault(binding.input.text.toString())
            // Only values above 100 are refused. For example, 100 is stored as "100", while 101
            // shows a toast and keeps the dialog open.
            if (ratio > 100) {
                ToastUtils.showToast("返佣比例最大为100")
                // The click is tracked here because the early return skips the tracking call at
                // the end.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            fragment.attributesViewModel.commissionRate.value = ratio.toString()
            dialog.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
