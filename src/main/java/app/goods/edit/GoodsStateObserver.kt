/*
 * Passes each goods-list UI state to CoroutineUtils.handleUiModel along with the fragment's
 * refresh layout, recycler view, adapter, a retry click listener, and the empty-state image and
 * "暂无数据" text.
 */
package app.goods.edit

import androidx.lifecycle.Observer
import app.core.process.ListModel
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import app.ui.binding.RefreshListBinding3
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity

class GoodsStateObserver(private val fragment: GoodsListFragment) : Observer<UiModel<ListModel<GoodsListEntity>>> {
        override fun onChanged(t: UiModel<ListModel<GoodsListEntity>>) {
            // binding!! throws if the view is gone, and the cast throws if the binding is not a
            // RefreshListBinding3.
            val refreshLayout = (fragment.binding!! as RefreshListBinding3).refreshLayout
            CoroutineUtils.handleUiModel(t,
                refreshLayout,
                (fragment.binding!! as RefreshListBinding3).recyclerView,
                fragment.goodsAdapter,
                ParentFragmentViewModelClickListener(fragment),
                // empty-state image resource
                R.drawable.app_ic_empty,
                "暂无数据")
        }
    }
