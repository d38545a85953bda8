package app.supply.price

import androidx.lifecycle.Observer
import app.ui.binding.RefreshListBinding2
import app.util.AppUtils

class BooleanBindingObserver(private val fragment: SupplyPriceListFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        // The cast throws unless the fragment's binding is a RefreshListBinding2.
        val binding = fragment.binding as RefreshListBinding2
        AppUtils.setRefreshingState(it, "", binding.refreshLayout)
    }
}
