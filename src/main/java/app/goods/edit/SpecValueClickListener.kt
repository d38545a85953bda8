package app.goods.edit

import android.view.View
import android.widget.CheckedTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.repository.entity.SpecEntity
import com.ixsalio.android.supplier.ui.goods.ModifyPriceFragment

class SpecValueClickListener(private val checkedTextView: CheckedTextView,
                             private val fragment: ModifyPriceFragment,
                             private val specIndex: Int,
                             private val valueIndex: Int,
                             private val specItem: SpecEntity.SpecValueEntity): View.OnClickListener {

    override fun onClick(v: View?) {
        // The view is toggled first, so isChecked below already holds the new state.
        checkedTextView.toggle()
        val value = v as CheckedTextView
        if (value.isChecked) {
            // 选中规格值
            fragment.getViewModel().specSelector.selectSpecValue(specIndex, valueIndex, specItem.specValueId)
        } else {
            // 取消选中规格值
            val specSelector = fragment.getViewModel().specSelector
            // Deselecting blanks the slot instead of removing it, which keeps spec and value
            // indices aligned. Enabled states are then recomputed for the remaining choices.
            specSelector.selectedIds[specIndex][valueIndex] = ""
            specSelector.updateEnabledStates()
        }
        fragment.updateSpecViews()
        // Views are refreshed before the SKU request, so they show the new selection while it
        // loads.
        fragment.getViewModel().specSelector.fetchSkus(ModifyPriceListAction(fragment))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
