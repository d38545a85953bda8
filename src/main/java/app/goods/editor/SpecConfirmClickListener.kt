/*
 * Applies the spec choice from a dialog. It closes the dialog, rebuilds the spec list from the
 * checked options and refreshes the SKUs and buttons. It then reports the click to Sensors
 * analytics.
 */
package app.goods.editor

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecConfirmClickListener(
    private val dialog: DialogFragment,
    private val fragment: EditGoodsSpecFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        val selected = fragment.priceAdapter.data.filter { it.checked }
        // An existing entity with the same specId is reused, so what was already entered stays.
        // New options get a fresh entity with only an id and name, and the list follows the order
        // of the checked options.
        val newList = selected.map { defaultSpec ->
            fragment.specAdapter.data.find { it.specId == defaultSpec.id }
                ?: EditableSpecEntity(defaultSpec.id, specName = defaultSpec.name)
        }
        // If no spec has hasImage set, the first one gets it. When nothing is checked, the list
        // stays empty.
        if (newList.none { it.hasImage }) {
            newList.firstOrNull()?.hasImage = true
        }
        fragment.specAdapter.setList(newList.toMutableList())
        fragment.refreshSkuList()
        fragment.updateButtonVisibility()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
