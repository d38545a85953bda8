/*
 * Keeps one row of the goods list in step with a single updated item. When a successful result
 * carries a GoodsListEntity, the row is matched by spuId. The parent fragment's goods counts are
 * then reloaded, and the row is replaced in place or dropped, depending on the current tab code
 * and the item's new state.
 */
package app.goods.edit

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.config.AppContext
import app.core.EmailUtils
import app.core.process.UiModel
import app.main.order.ui.GoodsCountViewModel
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity

// Observer for item changes (tab-aware filtering and UI update)
class GoodsItemObserver(private val fragment: GoodsListFragment) : Observer<Any> {

    override fun onChanged(c: Any) {
        // Any value that is not a UiModel throws here.
        c as UiModel<*>
        if (c.isSuccess) {
            (c.takeData() as GoodsListEntity?)?.let { entity ->
                val index = fragment.goodsAdapter.data.indexOfFirst { it.spuId == entity.spuId }
                // An item that is not in the loaded page is ignored, and the counts are not
                // reloaded either.
                if (index >= 0) {
                    // Without a parent fragment, the counts reload is skipped, but the row is
                    // still updated.
                    fragment.parentFragment?.apply {
                        // Using the parent as the owner returns the parent's shared instance, not
                        // a new one.
                        ViewModelProvider(this, SavedStateViewModelFactory(AppContext.context, this))
                            .get(GoodsCountViewModel::class.java).loadGoodsCounts()
                    }
                    // A tab code other than these four leaves the row untouched.
                    when (fragment.viewModel.tabCode) {
                        "" -> {
                            // The entity is swapped into the backing list directly and only its
                            // position is rebound, so the row keeps its place.
                            fragment.goodsAdapter.data.removeAt(index)
                            fragment.goodsAdapter.data.add(index, entity)
                            fragment.goodsAdapter.notifyItemChanged(index)
                        }

                        "1" -> {
                            if (entity.statusLabel == "2") {
                                // On tab "1", an item whose statusLabel becomes "2" leaves the
                                // list, and removal goes through the adapter so it is notified.
                                fragment.goodsAdapter.removeAt(index)
                            } else {
                                fragment.goodsAdapter.data.removeAt(index)
                                fragment.goodsAdapter.data.add(index, entity)
                                fragment.goodsAdapter.notifyItemChanged(index)
                            }
                        }

                        "2" -> {
                            // Tab "2" mirrors tab "1": an item whose statusLabel becomes "1"
                            // leaves the list.
                            if (entity.statusLabel == "1") {
                                fragment.goodsAdapter.removeAt(index)
                            } else {
                                fragment.goodsAdapter.data.removeAt(index)
                                fragment.goodsAdapter.data.add(index, entity)
                                fragment.goodsAdapter.notifyItemChanged(index)
                            }
                        }

                        "3" -> {
                            // On tab "3", any item whose storeCount is above zero leaves
                            // the list; items at zero are refreshed.
                            if (EmailUtils.parseIntOrDefault(entity.storeCount) > 0) {
                                fragment.goodsAdapter.removeAt(index)
                            } else {
                                fragment.goodsAdapter.data.removeAt(index)
                                fragment.goodsAdapter.data.add(index, entity)
                                fragment.goodsAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }
}
