/*
 * Binds each SKU row's form, attaching a name filter, shared decimal filters on the two price
 * inputs and a length-limited filter on the commission input, and hides the retail price container
 * when showRetailPrice is false.
 */
package app.goods.editor

import android.text.InputFilter
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import app.core.DecimalInputFilter
import app.core.DefaultTab
import app.ui.binding.FormBinding2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R

class PriceInputAdapter(val showRetailPrice: Boolean)
    : BaseQuickAdapter<EditableSkuEntity, BaseViewHolder>(R.layout.app_recycle_item_sku_detail, ArrayList()) {

    /**
     * These arrays are shared by every row, so the filters in them must hold no per-row state.
     */
    val nameFilters = arrayOf<InputFilter>(DefaultTab.instance)
    val priceFilters = arrayOf<InputFilter>(DecimalInputFilter(7))

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // The binding is created once per holder here and fetched again in convert, so recycled
        // rows reuse it.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: EditableSkuEntity) {
        val binding: ViewDataBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (binding != null) {
            (binding as FormBinding2).setItem(item)
            binding.contentInput.filters = nameFilters
            binding.phoneInput.filters = priceFilters
            binding.addressInput.filters = priceFilters
            // The commission ratio input takes at most three characters, each passing the digits filter.
            binding.remarkInput.filters = arrayOf(InputFilter.LengthFilter(3), DefaultTab.instance)
            binding.container.visibility = if (showRetailPrice) View.VISIBLE else View.GONE
            // Applies the new item now rather than on the next frame, so a recycled row doesn't
            // show its old values.
            binding.executePendingBindings()
        }
    }

}
