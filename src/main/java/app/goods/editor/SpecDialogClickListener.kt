/*
 * Selects the first option in the filter dialog. If it is not already checked, this checks it,
 * unchecks the second option and reapplies the checked style. Clicking a first option that is
 * already checked changes nothing, but the click is still tracked.
 */
package app.goods.editor

import android.view.View
import app.ui.binding.FilterFormBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecDialogClickListener(private val dialogBinding: FilterFormBinding, private val fragment: EditGoodsSpecFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!dialogBinding.optionOne.isChecked) {
            dialogBinding.optionOne.isChecked = true
            dialogBinding.optionTwo.isChecked = false
            EditGoodsSpecFragment.applyCheckedStyle(fragment, dialogBinding)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
