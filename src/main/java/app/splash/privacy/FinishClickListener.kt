/*
 * Decline button of the privacy dialog: it finishes the splash activity and then records the click
 * with Sensors Analytics.
 */
package app.splash.privacy

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.splash.SplashActivity

class FinishClickListener(private val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
