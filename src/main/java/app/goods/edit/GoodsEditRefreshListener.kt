package app.goods.edit

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment

/**
 * Pull to refresh on the batch list: reloads from the first page with the current filter.
 */
class GoodsEditRefreshListener(private val fragment: GoodsEditListFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.refresh()
    }
}
