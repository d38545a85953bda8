package app.goods.edit

import androidx.lifecycle.Observer
import app.util.AppUtils
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment

/**
 * Shows or hides the search list's refresh indicator with the view model's loading state.
 */
class SearchCheckBoxObserver(private val fragment: SearchGoodsFragment) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        AppUtils.setRefreshingState(value, "it", fragment.binding.refreshLayout)
    }
}
