/*
 * Handles taps on order list rows. It opens the order detail screen for the tapped order and logs
 * an analytics event about it.
 */
package app.order.ui

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import app.main.order.ui.OrderDetailDirections
import com.chad.library.adapter.base.BaseQuickAdapter

class OrderItemClickListener(private val mFragment: OrderStatusFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read by position from the fragment's own adapter, not from the adapter
        // parameter.
        val item = mFragment.adapter.data[position]
        // If navController is null, navigation is skipped but the analytics event is still sent.
        mFragment.navController?.let { CoroutineUtils.navigate(it, OrderDetailDirections(item.orderSn)) }
        // Event fields come from the fragment's page type and current tab, plus the item's id,
        // name and status text.
        Tracker.trackEvent(
            "OrderListClick",
            "business" to mFragment.pageType2(),
            "page_type" to "订单",
            "tab1_name" to mFragment.viewModel.tabName,
            "order_id" to item.orderSn,
            "order_name" to item.goodsName,
            "order_status" to item.orderStatusString
        )
    }
}
