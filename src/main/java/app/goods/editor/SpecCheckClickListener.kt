/*
 * Click handler that checks the second option of the filter form, unchecks the first and restyles
 * both; clicking when the second is already checked only records the analytics event.
 */
package app.goods.editor

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment
import app.ui.binding.FilterFormBinding

class SpecCheckClickListener(
	private val binding: FilterFormBinding,
	private val fragment: EditGoodsSpecFragment
) : View.OnClickListener {
	override fun onClick(view: View) {
		if (!binding.optionTwo.isChecked) {
			binding.optionTwo.isChecked = true
			binding.optionOne.isChecked = false
			EditGoodsSpecFragment.applyCheckedStyle(fragment, binding)
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}
}
