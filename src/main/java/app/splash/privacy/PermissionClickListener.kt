/*
 * Accept button of the privacy dialog. It opens PermissionNotifyActivity with arguments added by
 * CommonExt.fillIntentArguments, closes the splash screen, and records the click.
 */
package app.splash.privacy

import android.content.Intent
import android.view.View
import app.common.ext.CommonExt
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.splash.PermissionNotifyActivity
import com.ixsalio.android.supplier.ui.splash.SplashActivity

class PermissionClickListener(private val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, PermissionNotifyActivity::class.java)
        CommonExt.fillIntentArguments(intent)
        activity.startActivity(intent)
        // The splash is finished after the new activity starts, so pressing back does not return
        // to it.
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
