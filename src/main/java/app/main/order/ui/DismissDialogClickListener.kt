/*
 * Closes a dialog, clears the activity's forceLogoutHandled flag, and then sends the user to the
 * login screen.
 */
package app.main.order.ui

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.login.LoginFragment
import com.ixsalio.android.supplier.ui.main.MainActivity

class DismissDialogClickListener(
    private val dialog: DialogFragment,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.forceLogoutHandled = false
        LoginFragment.navigateWithAction(activity.navController)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
