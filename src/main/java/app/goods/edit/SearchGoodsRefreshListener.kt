/*
 * Swipe-to-refresh callback that passes each pull gesture to refresh() on the search fragment's
 * view model.
 */
package app.goods.edit

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment

class SearchGoodsRefreshListener(private val fragment: SearchGoodsFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.refresh()
    }

}
