/*
 * Opens a preview of the orderer's ID-card emblem image when the emblem view is tapped. Taps that
 * come within 500 ms of the last accepted tap are dropped.
 */
package app.order.ui

import android.view.View
import app.oss.upload.CoroutineUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.repository.entity.OrderDetailEntity
import com.ixsalio.android.supplier.ui.order.OrderDetailFragment

// The throttle window is fixed at 500 ms; the interval argument is not read.
class ThrottledIdCardClickListener(
    interval: Long,
    @JvmField val view: View,
    @JvmField val order: OrderDetailEntity,
    @JvmField val fragment: OrderDetailFragment
) : View.OnClickListener {

    @JvmField
    var lastClickTime = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val t = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first tap passes. With taps at 1000 and 1400 ms, the
        // second is dropped, while a tap at 1600 passes.
        if (t - lastClickTime > 500L) {
            lastClickTime = t
            if (order.ordererIdCardImgNationalEmblem.isNotEmpty()) {
                // If navController is null, nothing opens, but the tap still counts toward the
                // throttle.
                fragment.navController?.let {
                    CoroutineUtils.navigate(it, ImagePreviewAction(order.ordererIdCardImgNationalEmblem, false))
                }
            }
        }
        // The tap is tracked even when it was throttled or no image URL was set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
