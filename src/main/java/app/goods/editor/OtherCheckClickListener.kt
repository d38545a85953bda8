/*
 * Click handler that selects the second of two options in the filter dialog and clears the first.
 */
package app.goods.editor

import android.view.View
import app.ui.binding.FilterFormBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class OtherCheckClickListener(
    private val dialogBinding: FilterFormBinding,
    private val fragment: EditGoodsFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialogBinding.run {
            // When optionTwo is already checked, nothing changes and updateInputState is skipped.
            // The click is tracked in every case.
            if (!optionTwo.isChecked) {
                optionTwo.isChecked = true
                optionOne.isChecked = false
                fragment.updateInputState(this)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
