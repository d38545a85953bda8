/*
 * On a tap in the search results, takes the entity at that position from the fragment's adapter.
 * It navigates to that order's detail by orderSn only when a NavController is present. It then
 * logs a SearchResultClick event with the order, its position and the current search keyword.
 */
package app.order.ui

import android.view.View
import app.oss.upload.CoroutineUtils
import app.analytics.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixsalio.android.supplier.ui.order.SearchOrderFragment

internal class SearchResultClickListener(private val fragment: SearchOrderFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = fragment.adapter.data[position]
        fragment.navController?.let { CoroutineUtils.navigate(it, ActionToOrderDetailDirections(entity.orderSn)) }
        Tracker.trackEvent(
            "SearchResultClick",
            "business" to fragment.initContent(),
            "order_id" to entity.orderSn,
            "order_title" to entity.goodsName,
            "position" to position.toString(),
            "search_keyword" to fragment.viewModel.keyword.value,
        )
    }
}
