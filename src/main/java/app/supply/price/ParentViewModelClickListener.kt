/*
 * On click, reloads the count in the parent fragment's PriceManageViewModel when a parent exists,
 * then refreshes the list fragment's own data. With no parent, only the refresh runs.
 */
package app.supply.price

import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.config.AppContext

class ParentViewModelClickListener(private val fragment: SupplyPriceListFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val target = fragment.parentFragment
        target?.let {
            ViewModelProvider(
                it, SavedStateViewModelFactory(AppContext.context, it)
            ).get(PriceManageViewModel::class.java).loadCount()
        }
        fragment.refreshData()
    }
}
