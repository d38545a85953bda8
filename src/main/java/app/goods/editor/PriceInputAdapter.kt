package app.goods.editor

import android.text.InputFilter
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.databinding.ItemSkuPriceBinding
import app.filter.InputFilters
import base.util.InputLimits
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PriceInputAdapter(val showRetailPrice: Boolean)
    : BaseBindingAdapter<SkuEntity>(2131427439, ArrayList()) {

    val nameFilters = arrayOf(InputFilters.nameFilter)
    val priceFilters = arrayOf(InputFilters.priceFilter)

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Each holder gets its binding once here, so convert can fetch it with getBinding. A row
        // without a binding is skipped.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: SkuEntity) {
        val binding: ViewDataBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (binding != null) {
            (binding as ItemSkuPriceBinding).setItem(item)
            binding.contentInput.filters = nameFilters
            binding.priceInput.filters = priceFilters
            binding.remarkInput.filters = priceFilters
            // Unified retail input takes at most three characters, each passing the digits filter.
            binding.unifiedRetailInput.filters = arrayOf(InputFilter.LengthFilter(3), InputLimits.digitsFilter)
            binding.container.visibility = if (showRetailPrice) View.VISIBLE else View.GONE
            // The new item is applied at once, so a recycled row does not briefly show the
            // previous SKU.
            binding.executePendingBindings()
        }
    }

}
