/*
 * Mirror of OtherCheckClickListener for the first filter option: a click checks optionOne, clears
 * optionTwo and refreshes the input state.
 */
package app.goods.editor

import android.view.View
import app.ui.binding.FilterFormBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class SpecCheckClickListener2(
    private val dialogBinding: FilterFormBinding,
    private val fragment: EditGoodsFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialogBinding.run {
            // When optionOne is already checked, everything stays as is. The click is tracked
            // either way.
            if (!optionOne.isChecked) {
                optionOne.isChecked = true
                optionTwo.isChecked = false
                fragment.updateInputState(this)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
