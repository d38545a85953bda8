/*
 * A clickable text span: a tap copies its stored text to the clipboard, shows a confirmation
 * toast, then reports the click to the analytics tracker.
 */
package app.ui.click2

import android.text.style.ClickableSpan
import android.view.View

import app.core.ToastUtils

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CopySpan(var text: String) : ClickableSpan() {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        ToastUtils.copyToClipboard(text, "copy")
        ToastUtils.showToast("复制成功")
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
