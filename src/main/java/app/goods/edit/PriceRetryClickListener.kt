package app.goods.edit

import com.chad.library.adapter.base.listener.OnLoadMoreListener

class PriceRetryClickListener(private val fragment: GoodsListFragment) : OnLoadMoreListener {
        override fun onLoadMore() {
            val viewModel = fragment.viewModel
            // Each load-more request fetches the next page (from lastId) in the view model's
            // coroutine scope.
            viewModel.loadData()
        }
    }
