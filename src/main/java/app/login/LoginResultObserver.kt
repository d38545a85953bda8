/*
 * Reacts to login outcomes. A success with non-null data records the login under the stored user
 * id and goes home if a NavController exists. Any non-success shows the captcha failure dialog,
 * and a success with null data does nothing.
 */
package app.login

import androidx.lifecycle.Observer
import app.analytics.Tracker
import app.core.SpHelper
import app.core.process.UiModel
import app.util.AppUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.login.LoginFragment

/**
 * 登录响应对象观察者
 */
class LoginResultObserver(private val fragment: LoginFragment) : Observer<UiModel<Any>> {
    override fun onChanged(uiModel: UiModel<Any>) {
        if (uiModel.isSuccess) {
            val data = uiModel.takeData()
            if (data != null) {
                //登录数据跟踪
                Tracker.login2(SpHelper.get("sp_key_user_id", ""))
                val navController = fragment.navController
                //页面跳转
                if (navController != null) {
                    AppUtils.navigateByAction(R.id.action_global_to_home, navController)
                }
            }
        } else {
            //登录失败时显示极验失败弹窗
            fragment.gt3GeetestUtils.showFailedDialog()
        }
    }
}
