/*
 * Replaces one edited goods entry in the search results in place when an update succeeds.
 */
package app.goods.edit

import androidx.lifecycle.Observer
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment

class GoodsUpdateObserver(private val fragment: SearchGoodsFragment) : Observer<UiModel<GoodsListEntity>> {
        override fun onChanged(t: UiModel<GoodsListEntity>) {
            if (t.isSuccess) {
                val d = t.takeData()
                if (d != null) {
                    // Entries match by spuId, and only the first match is replaced; an entry that
                    // is not listed is ignored.
                    val index = fragment.adapter.data.indexOfFirst { it.spuId == d.spuId }
                    if (index >= 0) {
                        // Removing and re-adding at the same index keeps the row's position, and
                        // notifyItemChanged redraws only that row.
                        fragment.adapter.data.removeAt(index)
                        fragment.adapter.data.add(index, d)
                        fragment.adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
