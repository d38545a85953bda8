package app.goods.edit

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment

/**
 * Load more on the search results: the next page for the same keyword.
 */
class SearchSubmitListener(private val fragment: SearchGoodsFragment) : OnLoadMoreListener {

    override fun onLoadMore() {
        fragment.viewModel.loadData()
    }
}
