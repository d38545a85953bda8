/*
 * Confirm button of the commission ratio dialog in the spec editor. With the second option
 * checked, the view model's commissionRatio is applied to every SKU and locked; otherwise the
 * typed number is applied to every SKU and left editable. The dialog closes only after a value is
 * applied, and currencyLiveData records which branch ran.
 */
package app.goods.editor

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment
import app.core.EmailUtils
import app.core.ToastUtils
import app.ui.binding.FilterFormBinding

class RatioConfirmClickListener(
	private val binding: FilterFormBinding,
	private val fragment: EditGoodsSpecFragment,
	private val dialog: DialogFragment
) : View.OnClickListener {
	override fun onClick( view: View) {
		if (binding.optionTwo.isChecked) {
			fragment.graphViewModel.currencyLiveData.value = true
			fragment.graphViewModel.commissionRate.value = fragment.graphViewModel.commissionRatio
			fragment.skuAdapter.data.forEach {
				it.commissionRatio.set(fragment.graphViewModel.commissionRatio)
				it.commissionCanModify.set(false)
			}
			dialog.dismiss()
		} else {
			val number = EmailUtils.parseIntOrDefault(binding.input.text.toString())
			// Above 100 the dialog stays open with a toast; the click is tracked here because the
			// return skips the tracking call at the end.
			if (number > 100) {
				ToastUtils.showToast("返佣比例最大为100")
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
				return
			}
			fragment.graphViewModel.currencyLiveData.value = false
			fragment.graphViewModel.commissionRate.value = number.toString()
			fragment.skuAdapter.data.forEach {
				it.commissionRatio.set(number.toString())
				it.commissionCanModify.set(true)
			}
			dialog.dismiss()
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}
}
