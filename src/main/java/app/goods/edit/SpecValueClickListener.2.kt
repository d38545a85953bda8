package app.goods.edit

import android.view.View
import android.widget.CheckedTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.repository.entity.SpecEntity
import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment

/**
 * 规格项点击事件
 * @param checkView 当前点击的 tag
 * @param fragment ModifyInventoryFragment
 * @param specGroupPos 所属的规格组索引
 * @param specValuePos 在规格组中的索引
 * @param specValue 规格项
 */
class SpecValueClickListener(
    private val checkView: CheckedTextView,
    private val fragment: ModifyInventoryFragment,
    private val specGroupPos: Int,
    private val specValuePos: Int,
    private val specValue: SpecEntity.SpecValueEntity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 切换选中状态
        checkView.toggle()

        // The state is read after the toggle above, so checked means this tag has just been
        // selected.
        if ((v as CheckedTextView).isChecked) { // 当前 tag 是选中状态
            fragment.viewModel.specMatrix.selectSpecValue(
                specGroupPos,
                specValuePos,
                specValue.specValueId
            )
        } else {
            // A deselected slot is blanked with an empty string rather than removed, and the
            // enabled states are recomputed.
            fragment.viewModel.specMatrix.selectedIds[specGroupPos][specValuePos] = ""
            fragment.viewModel.specMatrix.updateEnabledStates()
        }
        // 刷新一下页面状态
        fragment.refreshTagStates()
        // 获取剩余规格组合的 sku 列表
        fragment.viewModel.specMatrix.fetchSkus(SkuFetchCallback(fragment))
        // Tracking runs after the state update and the SKU fetch have been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
