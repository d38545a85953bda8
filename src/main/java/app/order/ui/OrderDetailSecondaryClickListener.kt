/*
 * Mirrors OrderDetailPrimaryClickListener but opens the upload tracking number screen with the
 * flag false. A click more than 500 ms after the last accepted one navigates with the current
 * order number and records a button click.
 */
package app.order.ui

import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.ui.order.OrderDetailFragment

class OrderDetailSecondaryClickListener(
    delay: Long,
    private val view: View,
    private val fragment: OrderDetailFragment
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val afterTime = System.currentTimeMillis()
        val debounceTime = 500L
        // A click exactly 500 ms after the last accepted one is still ignored; one at 501 ms
        // passes.
        if (afterTime - lastClickTime > debounceTime) {
            lastClickTime = afterTime
            val controller = fragment.navController
            val orderId = fragment.viewModel.orderSn
            if (controller != null) {
                CoroutineUtils.navigate(controller, ActionToUploadTrackingNumberFragment(false, orderId))
            }
            Tracker.trackButtonClick(
                fragment.initContent(),
                (view as? TextView)?.text,
                fragment.pageType2()
            )
        }
        // This runs for ignored clicks too, so the auto-track helper sees every tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


}
