package app.goods.edit

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment

/**
 * Load more on the batch list: the next page from the view model's lastId.
 */
class GoodsEditActionListener(private val fragment: GoodsEditListFragment) : OnLoadMoreListener {

    override fun onLoadMore() {
        fragment.viewModel.loadData()
    }
}
