/*
 * Handles taps on the prompt to enable notifications. After the throttle check it opens the system
 * notification settings from the hosting activity. It then tracks a button click with the tapped
 * view's text and the fragment's page names.
 */
package app.main.order.ui

import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import app.combine.NotificationUtils

class OpenSettingsClickListener(
    clickIntervalMillis: Long,
    private val clickedView: View,
    private val messageFragment: MessageFragment
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Clicks are throttled at a fixed 500 ms; the interval argument is not used.
        if (now - lastClickTime > 500L) {
            lastClickTime = now
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            NotificationUtils.openNotificationSettings(messageFragment.requireActivity())
            Tracker.trackButtonClick(
                messageFragment.pageType2(),
                (clickedView as? TextView)?.text,
                messageFragment.pageType()
            )
        }
    }
}
