package app.goods.edit

import app.adapter.listener.LoadMoreListener

class PriceRetryClickListener(private val fragment: GoodsListFragment) : LoadMoreListener {
        override fun onLoadMore() {
            val viewModel = fragment.viewModel
            // Each load-more request fetches the next page in the view model's coroutine scope.
            viewModel.launch { viewModel.loadMore() }
        }
    }
