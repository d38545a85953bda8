/*
 * Handles the password-change result. On success it performs the same local sign-out as
 * LogoutObserver, removing the push alias and clearing notifications and stored key-value data,
 * then navigates to login. On a failure with code 1005 it clears the old-password field and
 * refocuses its input.
 */
package app.account.password

import androidx.lifecycle.Observer
import app.combine.NotificationUtils
import app.core.SpHelper
import app.core.process.UiModel
import app.util.AppUtils
import cn.jpush.android.api.JPushInterface
import com.heytap.msp.push.HeytapPushManager
import com.meizu.cloud.pushsdk.PushManager
import com.xiaomi.mipush.sdk.MiPushClient
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.setting.ModifyPasswordFragment

/** 密码修改后登录失效 */

class PasswordLogoutObserver(private val fragment: ModifyPasswordFragment) : Observer<UiModel<Any>?> {
    override fun onChanged(model: UiModel<Any>?) {
        // A null model throws here.
        if (model!!.isSuccess) {
            JPushInterface.deleteAlias(App.instance.applicationContext, 99)
            HeytapPushManager.clearNotifications()
            PushManager.clearNotification(App.instance)
            MiPushClient.clearNotification(App.instance)
            JPushInterface.clearAllNotifications(App.instance)

            NotificationUtils.notificationManager.cancelAll()
            SpHelper.kv.clearAll()

            // Unlike the settings logout, there is no toast and no back-stack pop here; a null
            // navController skips navigation.
            fragment.navController?.let { AppUtils.navigateByAction(R.id.action_global_loginFragment, it) }
        } else {
            if (model.code == "1005") {
                // 错误码 1005：清空原密码并重新聚焦输入框
                fragment.viewModel.oldPassword.value=""
                fragment.binding.firstEdit.requestFocus()

            }
        }
    }
}
