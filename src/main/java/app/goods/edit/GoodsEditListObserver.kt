package app.goods.edit

import androidx.lifecycle.Observer
import app.core.process.UiModel
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment

/**
 * The goods just put on sale together (the ids ShelfUpTask posts): under "全部" they are marked in
 * place; under "出售中" or "仓库中", which they join or leave, the list is reloaded.
 */
class GoodsEditListObserver(private val fragment: GoodsEditListFragment) : Observer<UiModel<List<String>>> {

    override fun onChanged(it: UiModel<List<String>>) {
        if (it.isSuccess) {
            val data = it.takeData()
            if (data != null) {
                when (fragment.viewModel.statusFilter.value) {
                    "" -> {
                        for (item in data) {
                            val element = fragment.adapter.data.firstOrNull { it.spuId == item }
                                ?: continue
                            element.onShelves = true
                            // Sold-out goods ("3") stay sold out; the others are now on sale.
                            if (element.statusLabel != "3") {
                                element.statusLabel = "1"
                            }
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
