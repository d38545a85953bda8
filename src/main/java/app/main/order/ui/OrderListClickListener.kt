package app.main.order.ui

import android.view.View
import app.combine.AnalyticsTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class OrderListClickListener(private val owner: MessageFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter data directly.
        val item = owner.msgAdapter.data[position]

        // Only unread items are marked read; navigation does not wait for this to finish.
        if (!item.readStatus) {
            val viewModel = owner.getViewModel()
            viewModel.launchSafely(
                block = MarkMessageReadCoroutine(
                    baseViewModel = viewModel,
                    msgEntity = item,
                    position = position,
                )
            )
        }

        val navController = owner.getNavController()
        val targetId = item.targetId

        // With no nav controller nothing opens, but the click is still tracked.
        navController?.navigate(OrderDetailDirections(targetId))

        AnalyticsTracker.trackEvent(
            eventName = "OrderListClick",
            "business" to owner.business,
            "page_type" to owner.pageType,
            "order_id" to item.targetId,
            "order_name" to item.content
        )
    }
}
