/*
 * Confirms the export-by-email dialog. It checks the typed address, saves it to the view model,
 * checks the time range, then launches exportOrder with the dialog in the view model's scope. Each
 * path reports the click once.
 */
package app.order.ui

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.core.EmailUtils
import app.core.ToastUtils
import app.oss.upload.CoroutineUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.order.ExportOrderFragment

class ExportEmailConfirmListener(
    private val emailInput: EditText,
    private val fragment: ExportOrderFragment,
    private val dialog: DialogFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val email: String = emailInput.text.toString()
        if (!EmailUtils.isValidEmail(email.trim())) {
            ToastUtils.showToast("电子邮箱格式为空或不正确")
            // Early returns report the click here because the report at the end is skipped.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // The address is saved before the range check, so a rejected range still keeps the new
        // address.
        fragment.viewModel.registeredEmail.value = emailInput.text.toString().trim()
        //判断下单截止时间不能小于开始时间
        fragment.viewModel.apply {
            // Equal times pass; only an end strictly before the start is refused.
            if (endTime < startTime) {
                ToastUtils.showToast("下单截止时间必须大于或者等于下单开始时间")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            CoroutineUtils.launchSafely(viewModelScope) {
                exportOrder(dialog)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
