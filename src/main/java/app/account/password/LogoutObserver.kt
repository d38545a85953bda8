/*
 * Handles the settings screen's logout result. On success it drops the push alias and clears
 * notifications from the imported push services and the system. It then wipes stored key-value
 * data, sends the user to the login screen and records the logout event.
 */
package app.account.password

import androidx.lifecycle.Observer
import app.analytics.Tracker
import app.combine.NotificationUtils
import app.core.SpHelper
import app.core.ToastUtils
import app.core.process.UiModel
import app.util.AppUtils
import cn.jpush.android.api.JPushInterface
import com.heytap.msp.push.HeytapPushManager
import com.meizu.cloud.pushsdk.PushManager
import com.xiaomi.mipush.sdk.MiPushClient
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.setting.SettingFragment

class LogoutObserver(private val fragment: SettingFragment) : Observer<UiModel<Any>?> {
    override fun onChanged(model: UiModel<Any>?) {
        // A null model throws here, and a failed result is ignored.
        if (model!!.isSuccess) {
            JPushInterface.deleteAlias(App.instance.applicationContext, 99)
            HeytapPushManager.clearNotifications()
            PushManager.clearNotification(App.instance)
            MiPushClient.clearNotification(App.instance)
            JPushInterface.clearAllNotifications(App.instance)

            NotificationUtils.notificationManager.cancelAll()
            SpHelper.kv.clearAll()
            ToastUtils.showToast("退出登录成功")
            // Returns to the settings destination, keeping it on the stack, before taking the
            // global login action; a null navController skips both steps.
            fragment.navController?.popBackStack(R.id.settingFragment, false)
            fragment.navController?.let { AppUtils.navigateByAction(R.id.action_global_loginFragment, it) }

            Tracker.logout2()
        }
    }
}
