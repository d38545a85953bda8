/*
 * Binds a LiveData value to the goods edit list's swipe-refresh spinner; any non-Boolean value
 * makes the cast throw.
 */
package app.goods.edit

import androidx.lifecycle.Observer
import app.util.AppUtils
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment

class GoodsEditCheckedObserver(private val fragment: GoodsEditListFragment) : Observer<Any> {

    override fun onChanged(it: Any) {
        // A Boolean drives the swipe-refresh indicator.
        AppUtils.setRefreshingState(it as Boolean, "it", fragment.binding.swipeRefresh)
    }

}
