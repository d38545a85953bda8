/*
 * Handles a click on a spec value tag. It toggles the tag, records or clears that value in the
 * view model's skuSpecMatrix, refreshes the fragment's tags, fetches the matching SKUs and then
 * reports the click to Sensors analytics. Each public constructor sets exactly one of the two
 * fragments, and onClick branches on which one is non-null.
 */
package app.goods.edit

import android.view.View
import android.widget.CheckedTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.repository.entity.SpecEntity
import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment
import com.ixsalio.android.supplier.ui.goods.ModifyPriceFragment

/**
 * A spec value tag on the price screen or on the inventory screen. Both screens pick their SKUs
 * through the view model's skuSpecMatrix; each refreshes its own tags and SKU list.
 */
class SpecValueClickListener private constructor(
    private val checkedTextView: CheckedTextView,
    private val priceFragment: ModifyPriceFragment?,
    private val inventoryFragment: ModifyInventoryFragment?,
    private val specIndex: Int,
    private val valueIndex: Int,
    private val specItem: SpecEntity.SpecValueEntity
) : View.OnClickListener {

    constructor(checkedTextView: CheckedTextView,
                fragment: ModifyPriceFragment,
                specIndex: Int,
                valueIndex: Int,
                specItem: SpecEntity.SpecValueEntity) : this(checkedTextView, fragment, null, specIndex, valueIndex, specItem)

    /**
     * 规格项点击事件
     * @param checkView 当前点击的 tag
     * @param fragment ModifyInventoryFragment
     * @param specGroupPos 所属的规格组索引
     * @param specValuePos 在规格组中的索引
     * @param specValue 规格项
     */
    constructor(
        checkView: CheckedTextView,
        fragment: ModifyInventoryFragment,
        specGroupPos: Int,
        specValuePos: Int,
        specValue: SpecEntity.SpecValueEntity
    ) : this(checkView, null, fragment, specGroupPos, specValuePos, specValue)

    override fun onClick(v: View?) {
        // When priceFragment is null, inventoryFragment is non-null, because both public
        // constructors set one of the two. Returning the Unit call ends onClick there.
        val fragment = priceFragment ?: return onInventoryClick(v, inventoryFragment!!)
        checkedTextView.toggle()
        // The tag was already toggled, so isChecked here is the new state. The cast requires the
        // listener to be set on a CheckedTextView.
        val value = v as CheckedTextView
        if (value.isChecked) {
            // 选中规格值
            fragment.viewModel.skuSpecMatrix.selectSpecValue(specIndex, valueIndex, specItem.specValueId)
        } else {
            // 取消选中规格值
            val specSelector = fragment.viewModel.skuSpecMatrix
            // To deselect, the code writes an empty string into slot [specIndex][valueIndex] and
            // then calls updateEnabledStates itself, because nothing here calls the counterpart of
            // selectSpecValue.
            specSelector.selectedIds[specIndex][valueIndex] = ""
            specSelector.updateEnabledStates()
        }
        // Order matters: the matrix is updated first, then the tags are redrawn from it, then SKUs
        // are fetched with a list action bound to this fragment.
        fragment.refreshSpecStates()
        fragment.viewModel.skuSpecMatrix.fetchSkus(ModifyPriceListAction(fragment))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * This follows the same steps as the price branch, against the inventory fragment's matrix,
     * and redraws the tags with refreshTagStates.
     */
    private fun onInventoryClick(v: View?, fragment: ModifyInventoryFragment) {
        val checkView = checkedTextView
        val specGroupPos = specIndex
        val specValuePos = valueIndex
        val specValue = specItem
        // 切换选中状态
        checkView.toggle()

        if ((v as CheckedTextView).isChecked) { // 当前 tag 是选中状态
            fragment.viewModel.skuSpecMatrix.selectSpecValue(
                specGroupPos,
                specValuePos,
                specValue.specValueId
            )
        } else {
            // A deselected value becomes an empty string in its slot, just as on the price screen.
            fragment.viewModel.skuSpecMatrix.selectedIds[specGroupPos][specValuePos] = ""
            fragment.viewModel.skuSpecMatrix.updateEnabledStates()
        }
        // 刷新一下页面状态
        fragment.refreshTagStates()
        // 获取剩余规格组合的 sku 列表
        fragment.viewModel.skuSpecMatrix.fetchSkus(ModifyInventoryListAction(fragment))
        // Tracking runs last, after the matrix, the tags and the SKU request are updated.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
