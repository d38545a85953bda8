/*
 * Handles taps on the message tab of the main screen. After the throttle check it finds the first
 * MessageFragment among the main fragment's children and refreshes it if it is already
 * initialized. It then tracks a bottom-button click and switches to tab index 3.
 */
package app.main.order.ui

import android.view.View
import app.analytics.Tracker
import com.ixsalio.android.supplier.ui.main.MainFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class MessageTabClickListener(
    clickIntervalMillis: Long,
    private val clickedView: View,
    private val mainFragment: MainFragment
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Clicks are throttled at a fixed 500 ms; the interval argument is not used.
        if (now - lastClickTime > 500L) {
            lastClickTime = now
            mainFragment.run {
                (childFragmentManager.fragments.filterIsInstance<MessageFragment>()
                        ).firstOrNull()
                    ?.run {
                        // A message fragment that does not exist yet, or is not initialized, is
                        // left alone; only an existing, initialized one is refreshed.
                        if (initialized) {
                            viewModel.refresh()
                        }
                    }
                Tracker.trackBottomButtonClick(
                    DataBusinessType.MESSAGE.value,
                    "消息",
                    isStatEnabled()
                )
                switchTab(3)
            }
        }
    }
}
