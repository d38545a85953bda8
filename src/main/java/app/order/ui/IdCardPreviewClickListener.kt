/*
 * Opens a preview of the orderer's ID card portrait image from the order detail page and ignores
 * repeat clicks within half a second.
 */
package app.order.ui

import android.view.View
import app.oss.upload.CoroutineUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.repository.entity.OrderDetailEntity
import com.ixsalio.android.supplier.ui.order.OrderDetailFragment

class IdCardPreviewClickListener(
    delay: Long,
    private val view: View,
    private val entity: OrderDetailEntity,
    private val fragment: OrderDetailFragment
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val afterTime = System.currentTimeMillis()
        val debounceTime = 500L
        // The gap must be strictly greater than 500 ms. With clicks at 1000 and 1400 ms, the
        // second is ignored; a third at 1600 ms passes, since 600 > 500.
        if (afterTime - lastClickTime > debounceTime) {
            lastClickTime = afterTime

            // An empty image URL skips navigation but still uses up the debounce slot.
            if (entity.ordererIdCardImgPortrait.isNotEmpty()) {
                val controller = fragment.navController
                if (controller != null) {
                    CoroutineUtils.navigate(controller, ImagePreviewAction(entity.ordererIdCardImgPortrait, true))
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


}
