/*
 * Applies a successful result holding a list of spuIds to the goods edit list. How it applies them
 * depends on the view model's status filter. When the filter is "", each matching row in the
 * adapter is changed in place and rebound. When it is "1" or "2", the whole list is reloaded. Any
 * other filter, a failed result or null data leaves the list untouched.
 */
package app.goods.edit

import androidx.lifecycle.Observer
import app.core.process.UiModel
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment

class GoodsEditDataObserver(private val fragment: GoodsEditListFragment) : Observer<Any> {

    override fun onChanged(it: Any) {
        it as UiModel<*>
        if (it.isSuccess) {
            val data = it.takeData() as List<String>?
            if (data != null) {
                when (fragment.viewModel.statusFilter.value) {
                    "" -> {
                        // Update the affected items in place
                        for (item in data) {
                            val element = fragment.adapter.data.firstOrNull { it.spuId == item }
                                ?: return
                            element.onShelves = false
                            if (element.statusLabel != "3") {
                                element.statusLabel = "2"
                            }
                            // indexOf gives the row's adapter position, so only that row is
                            // rebound rather than the whole list.
                            fragment.adapter.notifyItemChanged(fragment.adapter.data.indexOf(element))
                        }
                    }
                    "1", "2" -> {
                        fragment.viewModel.refresh()
                    }
                }
            }
        }
    }

}
