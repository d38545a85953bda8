/*
 * Clickable span for the agreement link in the splash privacy text. Tapping it opens the agreement
 * page in WebActivity and then reports the click to Sensors Analytics. Drawing only recolours the
 * text.
 */
package app.splash.privacy

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.ui.WebActivity
import com.ixsalio.android.supplier.ui.splash.SplashActivity

class AgreementSpan(private val activity: SplashActivity) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        WebActivity.start(
            activity,
            "https://mgr.portal.example/appvendor/index.php?app=appwebview&mod=article_detail&id=108&hid_title=yes"
        )
        // The click is recorded after the page has been launched.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The literal is above Int.MAX_VALUE, so Kotlin types it as Long, and toInt keeps its 32
        // ARGB bits. Because super is not called, ClickableSpan's default underline is not
        // applied.
        ds.color = 0xffff2221.toInt()
    }
}
