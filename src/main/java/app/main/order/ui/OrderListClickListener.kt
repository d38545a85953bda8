/*
 * Handles a tap on a message row: it marks the message read if needed, opens the order detail for
 * its target id, then logs an analytics event.
 */
package app.main.order.ui

import android.view.View
import app.analytics.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class OrderListClickListener(private val owner: MessageFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the owner's adapter by position, not from the adapter argument.
        val item = owner.adapter.data[position]

        if (!item.readStatus) {
            val viewModel = owner.viewModel
            // This is launched without waiting, so navigation goes ahead before the read mark
            // finishes.
            viewModel.launchSafely {
                MarkMessageReadCoroutine(
                    viewModel = viewModel,
                    message = item,
                    position = position,
                )()
            }
        }

        val navController = owner.navController
        val targetId = item.targetId

        // Skipped when navController is null, though the tracking event still fires.
        navController?.navigate(OrderDetailDirections(targetId))

        Tracker.trackEvent(
            "OrderListClick",
            "business" to owner.pageType2(),
            "page_type" to owner.pageType(),
            "order_id" to item.targetId,
            "order_name" to item.content
        )
    }
}
