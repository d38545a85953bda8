/*
 * Leaves the order detail page for the upload tracking number screen, passing true and the current
 * order number, and records a button click labelled with the view's text. Clicks within 500 ms of
 * the last accepted one are dropped.
 */
package app.order.ui

import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.ui.order.OrderDetailFragment

class OrderDetailPrimaryClickListener(
    delay: Long,
    private val view: View,
    private val fragment: OrderDetailFragment
) : View.OnClickListener {

    /**
     * Only accepted clicks update this, so ignored taps don't extend the wait.
     */
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val afterTime = System.currentTimeMillis()
        val debounceTime = 500L
        if (afterTime - lastClickTime > debounceTime) {
            lastClickTime = afterTime
            val controller = fragment.navController
            val orderId = fragment.viewModel.orderSn
            if (controller != null) {
                CoroutineUtils.navigate(controller, ActionToUploadTrackingNumberFragment(true, orderId))
            }
            // Tracking runs even when there is no nav controller; the label is null unless the
            // view is a TextView.
            Tracker.trackButtonClick(
                fragment.initContent(),
                (view as? TextView)?.text,
                fragment.pageType2()
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
