/*
 * Loads the next page through the fragment's view model whenever the list asks for more.
 */
package app.supply.price

import com.chad.library.adapter.base.listener.OnLoadMoreListener

class SubmitClickListener(private val fragment: SupplyPriceListFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.viewModel.loadData()
    }
}
