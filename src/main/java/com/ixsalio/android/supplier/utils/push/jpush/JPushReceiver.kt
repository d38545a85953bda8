/*
 * Receives JPush callbacks, most of which only log. Tapping a notification always opens
 * MainActivity. The notification extras are forwarded, wrapped under n_extras in a JMessageExtra
 * JSON string, only when the extras are non-empty valid JSON and a token is stored. Registration,
 * command 10000 and certain alias failures re-send alias and tags through PushRegistrar. That call
 * uses the stored user id with an environment suffix and a flag that is true outside DEBUG.
 */
package com.ixsalio.android.supplier.utils.push.jpush

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.solbebex.baselib.Environment
import com.ixsalio.android.supplier.ui.main.MainActivity
import kotlin.concurrent.thread
import app.config.AppConfig
import app.core.SpHelper
import app.env.appendEnvSuffix
import app.push.PushRegistrar
import com.solbebex.baselib.utils.loggger.LogKit
import org.json.JSONException
import org.json.JSONObject

class JPushReceiver : JPushMessageReceiver() {

    private val tag: String = JPushReceiver::class.java.canonicalName

    override fun onNotifyMessageArrived(context: Context, notificationMessage: NotificationMessage?) {
        LogKit.log("JPush：收到通知的回调***$notificationMessage")
    }

    override fun onNotifyMessageOpened(context: Context, notificationMessage: NotificationMessage?) {
        if (context != null && notificationMessage != null) {
            // Reports the notification open to Sensors analytics before any navigation happens.
            PushAutoTrackHelper.trackJPushAppOpenNotification(
                notificationMessage.notificationExtras,
                notificationMessage.notificationTitle,
                notificationMessage.notificationContent,
                null
            )
        }

        LogKit.log("JPush：点击通知的回调***${notificationMessage}")
        val extra = notificationMessage?.notificationExtras
        // With no message or empty extras, MainActivity simply comes forward. NEW_TASK is required
        // when starting an activity from a receiver context, and CLEAR_TOP removes activities
        // above an existing MainActivity.
        if (extra.isNullOrEmpty()) {
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
            return
        }

        // When no token is stored, the extras are dropped and MainActivity opens the same way as
        // with no extras.
        val token = SpHelper.get("sp_key_token", "")
        if (token.length <= 0) {
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
            return
        }

        try {
            val intent = Intent(context, MainActivity::class.java)

            // Wraps the extras object one level down. For example, extras {"type":"order"} become
            // {"n_extras":{"type":"order"}}, which is passed to MainActivity as the JMessageExtra
            // string.
            val n_extras: JSONObject = JSONObject(extra)
            val jMessageExtra: JSONObject = JSONObject()
            jMessageExtra.put("n_extras", n_extras)

            val bundle = Bundle()
            bundle.putString("JMessageExtra", jMessageExtra.toString())
            intent.apply {
                putExtras(bundle)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            context.startActivity(intent)

        } catch (e: JSONException) {
            // If the extras are not a JSON object, MainActivity still opens, but without extras.
            e.printStackTrace()

            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }

    override fun onNotifyMessageDismiss(context: Context?, notificationMessage: NotificationMessage?) {
        LogKit.log("JPush：清除通知的回调***$notificationMessage")
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        LogKit.log("JPush：注册成功的回调***$registrationId")
        // Re-sends alias and tags as soon as a registration id exists, reading the user id from
        // storage at this moment.
        PushRegistrar.updateAliasAndTags(context, SpHelper.get("sp_key_user_id", "").appendEnvSuffix(), AppConfig.environment != Environment.DEBUG)
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        LogKit.log("JPush：收到自定义消息的回调***$customMessage")
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        LogKit.log("JPush：注册失败的回调***$cmdMessage")
        // Only command 10000 is handled. Its extra bundle supplies a token and a platform code.
        if (cmdMessage.cmd == 10000) {
            val bundle: Bundle? = cmdMessage.extra
            if (bundle != null) {
                val token = bundle.getString("token")
                val platform = bundle.getInt("platform")
                // Platform codes 6 and 8 leave the stored manufacturer and reg id unchanged. Any
                // other code stores both values, and a missing token is saved as empty.
                when (platform) {
                    6, 8 -> {
                    }
                    else -> {
                        SpHelper.put("sp_key_current_push_manufacturer", platform)
                        SpHelper.put("sp_key_current_push_reg_id", token ?: "")
                    }
                }
                // Alias and tags are re-sent for every non-null bundle, including the 6 and 8
                // cases.
                PushRegistrar.updateAliasAndTags(context, SpHelper.get("sp_key_user_id", "").appendEnvSuffix(), AppConfig.environment != Environment.DEBUG)
            }
        }
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        LogKit.log("JPush：长连接状态的回调***是否连接：$isConnected")
    }

    /**
     * 接收到设置，添加或删除别名的回调。
     */
    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        LogKit.log("JPush：alias操作结果***$jPushMessage")
        val errorCode = jPushMessage.errorCode
        // 出现以下错误码时，30 秒后重新注册推送
        when (errorCode) {
            // Each listed error code starts a new background thread that retries once after 30
            // seconds, while any other code does nothing. The user id is read again when the retry
            // runs, so a change made during the wait is used.
            6002, 6009, 6011, 6013, 6014, 6018, 6020, 6024, -996, -994 -> {
                thread {
                    Thread.sleep(30000)
                    PushRegistrar.updateAliasAndTags(context, SpHelper.get("sp_key_user_id", "").appendEnvSuffix(), AppConfig.environment != Environment.DEBUG)
                }
            }
        }
    }

    /**
     * 接收到设置手机号码的回调。
     */
    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        LogKit.log("JPush：手机号设置结果***$jPushMessage")
    }

    /**
     * 接收到设置/删除tag的回调。
     */
    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        LogKit.log("JPush：tag设置结果***$jPushMessage")
    }

    /**
     * 接收到检查tag操作符的回调。
     */
    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        LogKit.log("JPush：tag绑定状态查询结果***$jPushMessage")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        LogKit.log("JPush：通知的MultiAction回调***$intent")
    }


}
