/*
 * Applies the select-all checkbox to every SKU's commission switch.
 */
package app.goods.editor

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecSelectAllClickListener(private val fragment: EditGoodsSpecFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.skuAdapter.data.forEach {
            it.commissionOpen.set(fragment.binding.checkBox.isChecked)
            // This is set only when the box is checked. The flag becomes modifiable unless
            // currencyLiveData is true, so a null value counts as modifiable. Unchecking leaves
            // the flag unchanged.
            if (fragment.binding.checkBox.isChecked) it.commissionCanModify.set(fragment.graphViewModel.currencyLiveData.value != true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
