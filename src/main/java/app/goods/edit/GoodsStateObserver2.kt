/*
 * Mirrors a Boolean loading flag onto the list's refresh layout; other values fail the cast.
 */
package app.goods.edit

import androidx.lifecycle.Observer
import app.util.AppUtils

// Observer for list loading state
class GoodsStateObserver2(private val fragment: GoodsListFragment) : Observer<Any> {

    override fun onChanged(it: Any) {
        AppUtils.setRefreshingState(it as Boolean, "it", fragment.binding.refreshLayout)
    }
}
