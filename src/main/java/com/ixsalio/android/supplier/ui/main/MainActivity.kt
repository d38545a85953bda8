/*
 * Hosts the main navigation graph and turns outside events into screen changes. restoreState
 * registers a destination listener and a layout listener that feeds viewModel.pendingCountState,
 * handles the launch intent and calls fetchAndPost. onNewIntent sends later intents through the
 * same handlePushIntent, which reads a push payload and opens either an order detail or the supply
 * price page. initView listens on the bus_force_logout channel and, once per activity instance,
 * removes the push alias, clears notifications and stored data, then shows the force-logout
 * dialog. initData observes app update results.
 */
package com.ixsalio.android.supplier.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.config.AppContext
import app.combine.NotificationUtils
import app.core.KeyboardHeightListener
import app.core.SpHelper
import app.core.ViewPosition
import app.main.order.ui.AppUpdateObserver
import app.main.order.ui.NavDestinationListener
import app.main.order.ui.TextDialogBinder
import app.main.order.ui.UserCenterViewModel
import app.ui.binding.ViewBindingBase
import app.ui.dialog2.ViewDialogFragment
import cn.jpush.android.api.JPushInterface
import com.heytap.msp.push.HeytapPushManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meizu.cloud.pushsdk.PushManager
import com.solbebex.baselib.utils.loggger.LogKit
import com.xiaomi.mipush.sdk.MiPushClient
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.base.BaseActivity
import com.ixsalio.android.supplier.ui.order.OrderDetailFragment
import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment
import org.json.JSONException
import org.json.JSONObject

class MainActivity : BaseActivity<ViewBindingBase, UserCenterViewModel>() {
  override fun getLayoutId(): Int = R.layout.activity_main
  override fun getPageType(): CharSequence = ""
  override fun restoreState(savedInstanceState: Bundle?) {
    findNavController(R.id.nav_host_fragment_container).addOnDestinationChangedListener(NavDestinationListener(this))
    // 监听根布局高度变化
    val viewPosition = ViewPosition()
    val root = binding.root
    root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardHeightListener(root, viewPosition) { viewModel.pendingCountState.postValue(it) })
    // 推送参数解析
    handlePushIntent(intent)
    viewModel.fetchAndPost()
  }

  override fun getBusiness(): CharSequence? {
    return null
  }

  override fun initView() {
    // The event's String becomes the dialog text. The log line runs for every event, but
    // forceLogoutHandled lets only the first one clear data and show the dialog.
    LiveEventBus.get("bus_force_logout", String::class.java).observe(this) { noticeContent ->
      LogKit.log("被踢出登录")
      if (forceLogoutHandled) {
        return@observe
      }
      // Each push SDK's own notifications are cleared first, and then the system notification
      // manager cancels everything that is left.
      JPushInterface.deleteAlias(App.instance.applicationContext, 99)
      HeytapPushManager.clearNotifications()
      PushManager.clearNotification(App.instance)
      MiPushClient.clearNotification(App.instance)
      JPushInterface.clearAllNotifications(App.instance)
      // 清除所有通知
      NotificationUtils.notificationManager.cancelAll()
      // 清除所有本地保存的信息
      SpHelper.kv.clearAll()
      // 标记已处理
      forceLogoutHandled = true
      // Converts 58 dp to pixels for the current density and truncates the result, e.g. 174 px at
      // density 3.0.
      val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58f, AppContext.context.resources.displayMetrics).toInt()
      // outCancel is false, so the dialog cannot be dismissed by tapping outside it.
      ViewDialogFragment(
        R.layout.dialog_force_logout,
        TextDialogBinder(noticeContent, this@MainActivity),
        topMargin,
        gravity = Gravity.CENTER,
        outCancel = false
      ).showIn(supportFragmentManager)
    }
  }

  override fun initData() {
    viewModel.appUpdateLiveData.observe(this, AppUpdateObserver(this))
  }

  override val viewModel: UserCenterViewModel by viewModels()
  override fun isPageStayEnabled(): Boolean = false
  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the launcher badge goes back to zero whenever this activity returns
    // to the foreground.
    JPushInterface.setBadgeNumber(this, 0)
  }

  /**
   * Looked up on first use and cached; both navigation branches of handlePushIntent go through it.
   */
  val navController: NavController by lazy { findNavController(R.id.nav_host_fragment_container) }

  /**
   * A null intent does nothing. The payload is parsed in two stages: the outer JSON gives msg_id,
   * rom_type and n_extras, and n_extras must itself be a JSON object string that holds code and
   * the target fields. A parse failure at either stage is printed and ends handling.
   */
  fun handlePushIntent(intent: Intent?) {
    intent?.let {
      // The JMessageExtra extra is used when it is non-blank; otherwise the intent's data string
      // is used.
      val extrasStr: String? = it.extras?.getString("JMessageExtra")
      val extras = if (extrasStr.isNullOrBlank()) {
        it.dataString
      } else {
        extrasStr
      }
      var noticeInfo = ""
      if (!extras.isNullOrEmpty()) {
        try {
          val jsonObject = JSONObject(extras)
          val messageId = jsonObject.optString("msg_id")
          val whichPushSDK = jsonObject.optInt("rom_type").toByte()
          var message = "jpush"
          when (whichPushSDK.toInt()) {
            1 -> message = "xiaomi"
            2 -> message = "huawei"
            3 -> message = "meizu"
            4 -> message = "oppo"
            5 -> message = "vivo"
            8 -> message = "fcm"
          }
          val title = jsonObject.optString("n_title")
          val content = jsonObject.optString("n_content")
          val extras = jsonObject.optString("n_extras")
          // 极光统计上报统计效果
          if (messageId.isNotEmpty()) {
            // A missing rom_type comes back from optInt as 0 and is narrowed to a Byte for the
            // report call. The open is reported only when msg_id is non-empty.
            JPushInterface.reportNotificationOpened(this, messageId, whichPushSDK)
          }
          // optString returns an empty string when n_extras is absent, which leaves noticeInfo
          // empty, so nothing navigates.
          noticeInfo = extras
        } catch (e: JSONException) {
          e.printStackTrace()
        }
      }
      if (noticeInfo.isNotEmpty()) {
        // For example, n_extras {"code":"orderDetail","order_sn":"S1"} opens order S1, and
        // {"code":"supplyPriceManage","tab_type":"2"} opens the price page with state 3. Any other
        // code is ignored.
        val json = try { JSONObject(noticeInfo) } catch (e: JSONException) { e.printStackTrace(); return@let }
        val action = json.optString("code")
        if (action == "orderDetail") {
          val orderSn = json.optString("order_sn")
          val messageId = json.optString("message_id")
          if (orderSn.isNotEmpty()) {
            // message_id is passed even when it is empty; both the request and the navigation
            // depend only on a non-empty order_sn.
            viewModel.requestOrderId(messageId)
            // 调整至订单详情页
            OrderDetailFragment.navigateToOrder(navController, orderSn)
          }
        } else if (action == "supplyPriceManage") {
          val tabType = json.optString("tab_type")
          // A missing or unrecognised tab_type maps to 0.
          val supplyPriceState = when (tabType) {
            "1" -> 2
            "2" -> 3
            "3" -> 4
            else -> 0
          }
          // 调整至价格体系管理页
          SupplyPriceManageFragment.navigateTo(navController, supplyPriceState)
        }
      }
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Intents delivered to the running instance get the same handling as the launch intent.
    handlePushIntent(intent)
  }

  /**
   * Starts false for each new activity instance and is set only by the force-logout observer, so a
   * recreated activity would act on the next event again.
   */
  var forceLogoutHandled = false

}
