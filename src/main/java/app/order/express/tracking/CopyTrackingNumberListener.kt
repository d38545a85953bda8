/*
 * Click handler that copies one express entry's tracking number to the clipboard, shows a short
 * confirmation toast, then reports the click to the analytics auto-track helper.
 */
package app.order.express.tracking

import android.view.View
import app.core.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.repository.entity.ExpressDetailEntity

class CopyTrackingNumberListener(private val item: ExpressDetailEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtils.copyToClipboard(item.trackingNumber, "tracking_number")
        ToastUtils.showToast("复制成功")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
