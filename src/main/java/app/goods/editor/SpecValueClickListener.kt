/*
 * Handles a tap on a spec value chip in the goods preview. It toggles the chip and unchecks its
 * siblings in the same pane, so at most one value per group stays checked. It then either records
 * the selection or clears the slot at selectedIds[groupIndex][valueIndex], refreshes the enabled
 * states, and fetches SKUs, passing the result through FirstSkuCallback to onClickSpec.
 */
package app.goods.editor

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.core.view.children
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.repository.entity.SkuEntity
import com.ixsalio.android.supplier.repository.entity.SpecEntity
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class SpecValueClickListener(
    private val checkedView: CheckedTextView,
    private val fragment: GoodsPreviewFragment,
    private val groupIndex: Int,
    private val valueIndex: Int,
    private val specItem: SpecEntity.SpecValueEntity,
    private val container: LinearLayout,
    private val onClickSpec: (SkuEntity?) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        checkedView.toggle()
        val pane = v.parent as ViewGroup
        for (child in pane.children) {
            // v itself is skipped so its new toggled state survives.
            if (child is CheckedTextView && child != v) {
                child.isChecked = false
            }
        }
        if ((v as CheckedTextView).isChecked) {
            fragment.viewModel.loadGoodsPreview.selectSpecValue(
                groupIndex, valueIndex, specItem.specValueId
            )
        } else {
            // 取消选中
            val vm = fragment.viewModel.loadGoodsPreview
            // Deselecting clears only this value's slot with an empty string and recomputes the
            // enabled states directly, instead of going through selectSpecValue.
            vm.selectedIds[groupIndex][valueIndex] = ""
            vm.updateEnabledStates()
        }
        // 刷新启用状态
        fragment.updateSpecEnabledStates(container)

        // The fetch runs after the enabled states are refreshed, on both the select and the
        // deselect path.
        fragment.viewModel.loadGoodsPreview.fetchSkus(FirstSkuCallback(onClickSpec))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
