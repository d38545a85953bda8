package app.supply.price

import androidx.lifecycle.Observer
import app.ui.binding.RefreshListBinding
import app.util.AppUtils

class BooleanBindingObserver(private val fragment: SupplyPriceListFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        // The cast throws unless the fragment's binding is a RefreshListBinding.
        val binding = fragment.binding as RefreshListBinding
        AppUtils.setRefreshingState(it, binding.refreshLayout)
    }
}
