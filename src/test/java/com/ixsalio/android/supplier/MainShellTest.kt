/*
 * Robolectric tests of the main shell and the pages around it: bottom-bar tabs, back handling, the
 * unread badge, session end, the update offer and its download, notification opening and the web
 * page. Tests change the test backend's store directly and then trigger the app's own reload.
 * Robolectric shadows play the system's side: the download manager, the package manager and the
 * queue of started activities. Because offered() publishes a newer version in the shared store,
 * the @After method publishes the build's own version again after every test.
 */
package com.ixsalio.android.supplier

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.core.SpHelper
import app.main.order.ui.GoodsFragment
import app.main.order.ui.HomePageFragment
import app.main.order.ui.MessageFragment
import app.main.order.ui.OrderListFragment
import app.ui.binding.OrderStatusBinding
import app.ui.dialog2.ViewDialogFragment
import backend.Store
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.ixsalio.android.supplier.ui.WebActivity
import com.ixsalio.android.supplier.ui.main.MainActivity
import com.ixsalio.android.supplier.ui.main.MainFragment
import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment
import com.ixsalio.android.supplier.utils.push.jpush.JPushReceiver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solbebex.baselib.widget.DeveloperSettingFloatingView
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MainShellTest : AppTest() {

    private val store get() = TestBackend.server.store()

    /**
     * Returns whatever the activity's nav host shows now, which may be the shell or a page pushed
     * over it.
     */
    private fun MainActivity.page(): Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!
        .childFragmentManager.primaryNavigationFragment

    private fun MainActivity.shell() = page() as MainFragment

    /**
     * Update and session dialogs are looked for only among the activity's own fragments.
     */
    private fun MainActivity.dialogs() = supportFragmentManager.fragments.filterIsInstance<ViewDialogFragment>()

    /**
     * Lists the root first and then every descendant, depth first.
     */
    private fun views(root: View): List<View> =
        if (root is android.view.ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    @After
    fun noNewerVersion() {
        // Publishes the build's own code and name with a min code of 0 and no notes or file,
        // undoing what offered() published.
        store.publishVersion(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, 0, "", ByteArray(0))
    }

    @Test
    fun theBottomBarSwitchesTheFourTabsAndTheCentreButtonOpensTheGoodsEditor() {
        val main = startLoggedIn()
        val binding = main.shell().binding
        // Each bottom-bar view is paired with the page class it must bring up.
        val tabs = listOf(binding.leftRow to GoodsFragment::class, binding.footerRow to OrderListFragment::class,
            binding.progressPanel to MessageFragment::class, binding.rightRow to HomePageFragment::class)
        for ((tab, page) in tabs) {
            Thread.sleep(350)   // the goods and orders tabs drop a second tap within the double-tap time
            tab.performClick()
            idle()
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
            // this finds the fragment at the pager's current item.
            val shown = main.shell().childFragmentManager.findFragmentByTag("android:switcher:${binding.pager.id}:${binding.pager.currentItem}")
            assertEquals(page, shown!!::class)
        }
        binding.leftIcon.performClick()
        idle()
        assertEquals(R.id.editGoodsFragment, main.navController.currentDestination?.id)
        // the editor saved a new item (as it announces it) and the user comes back: the goods tab shows
        LiveEventBus.get("bus_add_goods_success", String::class.java).post("")
        main.navController.popBackStack()
        idle()
        assertEquals(1, main.shell().binding.pager.currentItem)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeavesTheApp() {
        val main = startLoggedIn()
        main.onBackPressed()   // what Android calls on a back press
        idle()
        assertEquals("再按一次退出「${main.getString(R.string.app_name)}」", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        // The second press comes right after the first, inside the window, so the activity
        // finishes.
        assertTrue(main.isFinishing)
    }

    @Test
    fun eachReturnHomeReloadsTheUnreadBadgeCappedAt99AndSavesTheUserAndSupplierInfo() {
        val main = startLoggedIn()
        // A lambda, so each waitUntil round reads the current text.
        val badge = { (main.shell().binding as OrderStatusBinding).valueText.text.toString() }
        // Counts the store's messages whose readStatus is false.
        val unread = { store.messages().count { !it.get("readStatus").asBoolean } }
        waitUntil { badge() == unread().toString() }
        assertEquals("示例供应商", SpHelper.get("sp_key_user_name", ""))
        assertEquals("0.1", SpHelper.get("SP_KEY_COMMISSION_RATIO", ""))
        // away from home and back: the badge follows the messages that came meanwhile
        main.shell().binding.leftIcon.performClick()
        idle()
        // Any existing message's targetId serves as the order for the new messages.
        val orderSn = store.messages()[0].get("targetId").asString
        // Adding 100 unread messages puts the count above 99 whatever it was before, so the badge
        // must be capped.
        repeat(100) { store.addOrderMessage(orderSn, System.currentTimeMillis()) }
        // The ratio is cleared while away; seeing "0.1" again proves that the return home saved
        // the supplier info anew.
        SpHelper.put("SP_KEY_COMMISSION_RATIO", "")
        main.navController.popBackStack()
        idle()
        waitUntil { badge() == "99+" && SpHelper.get("SP_KEY_COMMISSION_RATIO", "") == "0.1" }
    }

    @Test
    fun anEndedSessionLogsOutWithADialogWhoseConfirmOpensLogin() {
        val main = startLoggedIn()
        store.endSessions(Store.USERNAME)
        // Lets the ended session take effect before the tap that triggers the reload.
        idle(600)
        main.shell().binding.rightRow.performClick()   // reloads the badge: the server answers 9002
        waitUntil { main.dialogs().isNotEmpty() }
        // The logout clears the saved token and removes the push alias before the dialog is
        // confirmed.
        assertEquals("", SpHelper.get("sp_key_token", ""))
        assertNull(JPushInterface.standInAlias())
        // single() requires exactly one dialog, the logout one.
        val dialog = main.dialogs().single().requireView()
        assertEquals("登录已失效，请重新登录", dialog.findViewById<TextView>(R.id.text_view).text.toString())
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        idle()
        assertEquals(R.id.loginFragment, main.navController.currentDestination?.id)
    }

    /** The backend offers version 1.3.0 (forced below [minCode]); the app starts and shows its offer. */
    private fun offered(minCode: Int = 0): Pair<MainActivity, ViewDialogFragment> {
        // Publishes version code 10300 "1.3.0" with update notes and a small file body, which the
        // download check is later compared against.
        store.publishVersion(10300, "1.3.0", minCode, "新增订单导出", "a newer app build".toByteArray())
        val main = startLoggedIn()
        waitUntil { main.dialogs().isNotEmpty() }
        return main to main.dialogs().single()
    }

    /** Plays Android's download service: fetches the requested file, writes it (as [received]) where asked, reports success. */
    private fun downloadService(main: MainActivity, received: (ByteArray) -> ByteArray) {
        // Uses the download manager's shadow, which records the requests the app made.
        val downloads = shadowOf(main.getSystemService(DownloadManager::class.java))
        // Takes the newest request, at index requestCount - 1.
        val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
        // Reads the file from the backend through the request's URI, passes it through received,
        // and writes it to the requested destination, creating parent folders first.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(received(URL(request.uri.toString()).readBytes()))
        // Only the status is set to successful; it is left to the app to notice.
        request.status = DownloadManager.STATUS_SUCCESSFUL
    }

    /**
     * Drains the started-activity queue until it is empty and returns the first install intent.
     * Intents read along the way are removed from the queue.
     */
    private fun installer(main: MainActivity) =
        generateSequence { shadowOf(main.application).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_INSTALL_PACKAGE }

    @Test
    fun aNewerVersionIsOfferedAndItsDownloadIsCheckedAndHandedToTheInstaller() {
        val (main, dialog) = offered()
        assertEquals("新增订单导出", dialog.requireView().findViewById<TextView>(R.id.tvUpdateInstruction).text.toString())
        dialog.requireView().findViewById<View>(R.id.tvUpdateVersion).performClick()   // no app store installed: download
        idle()
        // The dialog is gone once the download has been asked for.
        assertFalse(dialog.isAdded)
        downloadService(main) { it }
        var install: Intent? = null
        // Keeps the found intent, since installer() removes what it reads.
        waitUntil { install = installer(main); install != null }
        // The file is handed over through the app's own content provider authority.
        assertEquals("com.ixsalio.android.supplier.provider", install!!.data!!.authority)
        assertTrue(install!!.data!!.path!!.endsWith("1.3.0.apk"))
    }

    @Test
    fun aDownloadThatFailsItsMd5CheckIsNotInstalled() {
        val (main, dialog) = offered()
        dialog.requireView().findViewById<View>(R.id.tvUpdateVersion).performClick()
        downloadService(main) { it.copyOf(it.size - 1) }   // the transfer broke off
        var installed = false
        waitUntil {
            // Sticky, because installer() consumes the intent it finds and a later round would
            // miss it.
            installed = installed || installer(main) != null
            installed || ShadowToast.getTextOfLatestToast() == "安装包下载失败，请重试"
        }
        // The failure toast ended the wait, and no install intent was seen.
        assertFalse(installed)
    }

    @Test
    fun anUpdateClosedByTheUserIsNotOfferedAgainTheSameDay() {
        val (main, dialog) = offered()
        dialog.requireView().findViewById<View>(R.id.ivClose).performClick()
        idle()
        assertTrue(main.dialogs().isEmpty())
        // A second launch of the app on the same day.
        val again = launchApp().follow(MainActivity::class.java)
        waitUntil { again.viewModel.appUpdateLiveData.value != null }   // it asked get_one again
        idle()
        // The check was answered and idled through, yet no dialog was shown.
        assertTrue(again.dialogs().isEmpty())
    }

    @Test
    fun aForcedUpdateCannotBeClosedAndOpensTheInstalledAppStore() {
        val (main, dialog) = offered(minCode = 10300)
        // A resolver entry makes one package answer the market intent, so the app sees an
        // installed app store.
        val market = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.xiaomi.market"; name = "Store" } }
        shadowOf(main.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${main.packageName}")), market)
        // With a min code of 10300 the offer cannot be dismissed.
        assertFalse(dialog.isCancelable)
        assertEquals(View.INVISIBLE, dialog.requireView().findViewById<View>(R.id.ivClose).visibility)
        dialog.requireView().findViewById<View>(R.id.tvUpdateVersion).performClick()
        // The store is opened at once, without idling.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser's inner intent targets the registered store's package.
        assertEquals("com.xiaomi.market", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.`package`)
        // The forced dialog stays up after the store opens.
        assertTrue(dialog.isAdded)
    }

    private fun openNotification(main: MainActivity, extras: String) {
        // Calls the receiver directly, as the push library would on a notification tap.
        JPushReceiver().onNotifyMessageOpened(main.application, NotificationMessage().apply { notificationExtras = extras })
        // Robolectric only records the started activity, so the test must deliver its intent
        // itself.
        val intent = shadowOf(main.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // Delivers the intent to the running activity as a new intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent)
        idle()
    }

    @Test
    fun anOrderNotificationMarksItsMessageReadAndOpensTheOrder() {
        val main = startLoggedIn()
        val message = store.messages().first { !it.get("readStatus").asBoolean }
        val orderSn = message.get("targetId").asString
        // The extras name the target with "code" and carry the order and message ids.
        openNotification(main, """{"code":"orderDetail","order_sn":"$orderSn","message_id":"${message.get("id").asString}"}""")
        assertEquals(R.id.orderDetailFragment, main.navController.currentDestination?.id)
        // The order number arrives as the destination's "orderId" argument.
        assertEquals(orderSn, main.navController.currentBackStackEntry?.arguments?.getString("orderId"))
        // Marking the message read happens on the backend, so the test polls the store.
        waitUntil { store.messages().first { it.get("id") == message.get("id") }.get("readStatus").asBoolean }
    }

    @Test
    fun aSupplyPriceNotificationOpensPriceManagementOnItsTab() {
        val main = startLoggedIn()
        openNotification(main, """{"code":"supplyPriceManage","tab_type":"1"}""")
        val page = main.page() as SupplyPriceManageFragment
        // A "tab_type" of "1" is expected to show pager page 2.
        assertEquals(2, page.binding.viewPager.currentItem)
    }

    @Test
    fun aNotificationOpenedWhileLoggedOutOpensTheAppWithoutItsTarget() {
        // Clearing every preference, including the token, makes the app logged out.
        SpHelper.kv.clearAll()
        val app = ApplicationProvider.getApplicationContext<App>()
        JPushReceiver().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = """{"code":"orderDetail","order_sn":"SO1"}""" })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // Logged out, the launch intent does not carry the notification's extras.
        assertNull(intent.getStringExtra("JMessageExtra"))
    }

    @Test
    fun aReleaseBuildShowsNoDeveloperSettings() {
        val main = startLoggedIn()
        // Searches the whole view tree under the window's decor view.
        assertTrue(views(main.window.decorView).none { it is DeveloperSettingFloatingView })
    }

    @Test
    fun theWebPageShowsItsTitleAndBackWalksItsHistory() {
        val main = startLoggedIn()
        val first = "${TestBackend.server.baseUrl()}supplier-images/seed/g1.png"
        WebActivity.start(main, first)
        val web = main.follow(WebActivity::class.java)
        val webView = web.binding.webView
        // The shadow records the URL the activity loaded.
        assertEquals(first, shadowOf(webView).lastLoadedUrl)
        // the user follows a link in the page
        val second = "${TestBackend.server.baseUrl()}supplier-images/seed/g2.png"
        // The shadow keeps no history of its own, so each page is pushed by hand.
        shadowOf(webView).pushEntryToHistory(first)
        // Runs the page-load callbacks that the activity listens to.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        webView.loadUrl(second)
        shadowOf(webView).pushEntryToHistory(second)
        idle()
        // The toolbar shows the web view's title.
        assertEquals(webView.title, web.binding.toolbar.title.toString())
        web.onBackPressed()
        // The first back press steps back in the page history once and keeps the activity open.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(web.isFinishing)
        // The second back press finishes the activity instead.
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }
}
