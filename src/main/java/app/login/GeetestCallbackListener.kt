/*
 * Handles the captcha SDK's callbacks for the login screen. A button click fetches captcha
 * parameters, keeps gtServerStatus on the view model and posts the result to gtResult. A dialog
 * result carries seccode, validate and challenge, and these go with the username and password in a
 * login request. A successful login saves the session fields and the push alias; a failure clears
 * push state and stored values. Either outcome is posted to loginResult.
 */
package app.login

import app.api.ApiServiceHolder
import app.combine.NotificationUtils
import app.config.AppConfig
import app.core.SpHelper
import app.core.ToastUtils
import app.core.process.UiModel
import app.env.appendEnvSuffix
import app.push.PushRegistrar
import cn.jpush.android.api.JPushInterface
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3Listener
import com.heytap.msp.push.HeytapPushManager
import com.meizu.cloud.pushsdk.PushManager
import com.solbebex.baselib.Environment
import com.solbebex.baselib.net.ApiException
import com.solbebex.baselib.ui.UiStatus
import com.xiaomi.mipush.sdk.MiPushClient
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.ui.login.LoginFragment
import org.json.JSONObject

class GeetestCallbackListener(private val fragment: LoginFragment) : GT3Listener() {
    /**
     * api1接口回调
     */
    override fun onButtonClick() {
        fragment.viewModel.launchSafely {
            val result = fragment.viewModel.requestResult(
                ApiServiceHolder.apiService.getFirstApi(mapOf("clientType" to "native"))
            )
            // gtServerStatus changes only on success, and a missing value becomes an empty string.
            // A failed request keeps the previous value, which starts as "0". The result is posted
            // in both cases, so observers also see failures.
            if (result.isSuccess) {
                fragment.viewModel.gtServerStatus = (result.data?.gtServerStatus) ?: ""
            }
            fragment.viewModel.gtResult.postValue(result)
        }
    }

    /**
     * 验证码弹窗关闭回调
     *
     * @param location 关闭验证码的来源
     */
    override fun onClosed(location: Int) {
        "onClosed：$location"
    }

    /**
     * 验证码准备完毕回调
     *
     * @param duration 耗时
     */
    override fun onDialogReady(duration: String?) {
        "onDialogReady：$duration"
    }

    /**
     * 验证码验证结果回调
     *
     * @param result 验证结果
     */
    override fun onDialogResult(result: String?) {
        "onDialogResult：$result"
        fragment.gt3GeetestUtils.dismissGeetestDialog()
        // A null result only dismisses the dialog. Parsing happens before the coroutine starts,
        // and optString gives an empty string for any missing key, so absent fields are sent as
        // empty strings.
        if (result != null) {
            val jsonObject = JSONObject(result)
            fragment.viewModel.launchSafely {
                val secCode = jsonObject.optString("geetest_seccode")
                val validate = jsonObject.optString("geetest_validate")
                val challenge = jsonObject.optString("geetest_challenge")
                fragment.viewModel.showLoading("正在登录...")
                try {
                    val params = mapOf(
                        "username" to fragment.viewModel.username.value,
                        "password" to fragment.viewModel.password.value,
                        "clientType" to "native",
                        "secCode" to secCode,
                        "validate" to validate,
                        "challenge" to challenge,
                        "gtServerStatus" to fragment.viewModel.gtServerStatus
                    )
                    val response = fragment.viewModel.requestEntity(
                        ApiServiceHolder.apiService.login(params)
                    )
                    // The login counts as a success only when the code equals "0000" and data has
                    // a non-empty id. Any other response takes the cleanup branch, including a
                    // "0000" code with no user id.
                    if (response.code == "0000" &&
                        !response.data?.id.isNullOrEmpty()
                    ) {
                        SpHelper.put("sp_key_token", response.token)
                        // The id check above already means data is non-null; the elvis only
                        // narrows the type.
                        val user = response.data ?: throw ApiException("登录失败", "登录失败")
                        SpHelper.put("sp_key_user_id", user.id)
                        SpHelper.put("sp_key_user_name", user.supplierName)
                        SpHelper.put("sp_key_reg_email", user.email)
                        SpHelper.put("sp_key_user_avatar", user.avatar)
                        SpHelper.put("SP_KEY_HAS_UNIFIED_PRICE", user.hasUnifiedPrice)
                        // The push alias is the user id with the environment suffix. The third
                        // argument is true in every environment except DEBUG.
                        PushRegistrar.updateAliasAndTags(
                            App.instance,
                            user.id.appendEnvSuffix(),
                            AppConfig.environment != Environment.DEBUG
                        )
                        // A non-null placeholder is posted because LoginResultObserver navigates
                        // only when takeData returns non-null data.
                        fragment.viewModel.loginResult.postValue(UiModel(UiStatus.SUCCESS, data = Any()))
                    } else {
                        //清除推送别名、通知和本地存储
                        JPushInterface.deleteAlias(App.instance.applicationContext, 99)
                        HeytapPushManager.clearNotifications()
                        PushManager.clearNotification(App.instance)
                        MiPushClient.clearNotification(App.instance)
                        JPushInterface.clearAllNotifications(App.instance)
                        NotificationUtils.notificationManager.cancelAll()
                        SpHelper.kv.clearAll()
                        fragment.viewModel.hideLoading()
                        // The server message is shown in a toast and also carried in the FAILED
                        // model; LoginResultObserver answers a non-success with the captcha
                        // failure dialog.
                        ToastUtils.showToast(response.message)
                        fragment.viewModel.loginResult.postValue(UiModel(UiStatus.FAILED, response.message))
                    }
                } catch (e: Exception) {
                    // hideLoading runs first, so the loading state is cleared even if a later
                    // cleanup call throws.
                    fragment.viewModel.hideLoading()
                    //清除推送别名、通知和本地存储
                    JPushInterface.deleteAlias(App.instance.applicationContext, 99)
                    HeytapPushManager.clearNotifications()
                    PushManager.clearNotification(App.instance)
                    MiPushClient.clearNotification(App.instance)
                    JPushInterface.clearAllNotifications(App.instance)
                    NotificationUtils.notificationManager.cancelAll()
                    SpHelper.kv.clearAll()
                    fragment.viewModel.onError(e)
                    // Unlike the rejected-response branch, this FAILED model has no message; the
                    // error goes to onError instead.
                    fragment.viewModel.loginResult.postValue(UiModel(UiStatus.FAILED))
                }
            }
        }
    }

    override fun onFailed(error: GT3ErrorBean?) {
        "onFailed：$error"
    }

    override fun onStatistics(result: String?) {
        "onStatistics：$result"
    }

    override fun onReceiveCaptchaCode(code: Int) {
        //DO NOTHING
    }

    /**
     * 验证码验证成功返回数据
     *
     * @param result 验证数据
     */
    override fun onSuccess(result: String?) {
        "onSuccess验证成功回调：$result"
    }
}
