/*
 * Clears all messages from the list after the user confirms. A tap first passes a throttle check
 * and then opens a confirmation dialog. Only the dialog's confirm callback calls the delete-all
 * API, inside the view model's launchSafely block, with the loading indicator shown around it. The
 * button-click event is tracked on every tap that passes the throttle, even if the dialog is later
 * cancelled.
 */
package app.main.order.ui

import android.view.View
import android.widget.TextView
import app.api.ApiServiceHolder
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import app.core.process.withData

class ClearMessagesClickListener(
    clickIntervalMillis: Long,
    private val clickedView: View,
    private val messageFragment: MessageFragment
) : View.OnClickListener {

    /**
     * Starts at zero, so the first tap always passes the throttle, because the current epoch time
     * is far more than 500 ms.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Clicks are throttled at a fixed 500 ms; the interval argument is not used.
        if (now - lastClickTime > 500L) {
            lastClickTime = now
            CoroutineUtils.confirmDialog("确定清空全部消息？", "取消", "确定") { _, _ ->
                val viewModel = messageFragment.viewModel
                viewModel.launchSafely {
                    viewModel.showLoading("正在清空消息...")
                    // postValue hands the value to operationResult from any thread; the fragment
                    // observes this value through EmptyViewObserver.
                    viewModel.operationResult.postValue(
                        withData(
                            viewModel.requestResult(ApiServiceHolder.apiService.deleteAllMessages()),
                            Any()
                        )
                    )
                    viewModel.hideLoading()
                }
            }.showIn(messageFragment.childFragmentManager)
            // The tracked label is the tapped view's text if it is a TextView, and null otherwise.
            Tracker.trackButtonClick(
                messageFragment.pageType2(),
                (clickedView as? TextView)?.text,
                messageFragment.pageType()
            )
        }
    }
}
