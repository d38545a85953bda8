/*
 * Robolectric tests of the messages tab and its unread badge. addMessages puts unread messages
 * about the newest order into the test backend's store before or during a test. openMessages taps
 * the shell's messages tab and waits until the first page has loaded. Tests then scroll, tap and
 * clear through the list and compare the results with the store. Badge checks need a tab change,
 * with real time between taps, before the count is read again.
 */
package com.ixsalio.android.supplier

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.DateFormats
import app.main.order.ui.MessageFragment
import app.ui.binding.OrderStatusBinding
import app.ui.dialog2.ViewDialogFragment
import com.ixsalio.android.supplier.repository.entity.MyMsgEntity
import com.ixsalio.android.supplier.ui.main.MainActivity
import com.ixsalio.android.supplier.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MessagesTest : AppTest() {

    private val store get() = TestBackend.server.store()

    private fun MainActivity.main() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!
        .childFragmentManager.primaryNavigationFragment as MainFragment

    /**
     * The shell's binding is cast to read its badge text view.
     */
    private fun MainActivity.badge() = (main().binding as OrderStatusBinding).valueText

    /** Opens the messages tab; returns its fragment once the first page has come. */
    private fun openMessages(main: MainActivity): MessageFragment {
        // progressPanel is the messages tab in the shell's bottom bar.
        main.main().binding.progressPanel.performClick()
        idle()
        val messages = main.main().childFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        // loaded and a finished refresh mark that the first page has arrived, not just that the
        // view exists.
        waitUntil { messages.view != null && messages.loaded && !messages.binding.refreshLayout.isRefreshing }
        return messages
    }

    /** New unread messages about the newest order, one a minute back from now. */
    private fun addMessages(count: Int, from: Long = System.currentTimeMillis()): String {
        val orderSn = store.orders().first()["orderSn"].asString
        // The messages are spaced one minute apart, starting 1 s before from: with count 3 and
        // from T they are at T-1000, T-61000 and T-121000 ms.
        repeat(count) { store.addOrderMessage(orderSn, from - it * 60_000L - 1000L) }
        return orderSn
    }

    /**
     * Reads the store's unread count at each call.
     */
    private fun unread() = store.messages().count { !it["readStatus"].asBoolean }

    @Test
    fun messagesListPageByPageUnderDateHeaders() {
        addMessages(12)
        val main = startLoggedIn()
        val messages = openMessages(main)
        val adapter = messages.adapter
        val all = store.messages()
        // The first page holds 10 messages, in the store's order.
        assertEquals(all.take(10).map { it["id"].asString }, adapter.data.map { it.id })
        // scrolling to the end loads the next pages
        while (adapter.data.size < all.size) {
            val size = adapter.data.size
            messages.binding.list.scrollToPosition(adapter.itemCount - 1)
            waitUntil { adapter.data.size > size }
        }
        assertEquals(all.map { it["id"].asString }, adapter.data.map(MyMsgEntity::id))
        // each row shows its message, under a header with the time of its group
        messages.binding.list.scrollToPosition(0)
        idle()
        val row = messages.binding.list.getChildAt(0)
        assertEquals(all[0]["goodsName"].asString, row.findViewById<TextView>(R.id.tvTag).text.toString())
        // Draws the list onto a 320 by 480 canvas and collects all text drawn on it.
        val drawn = Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888))
        messages.binding.list.draw(drawn)
        val texts = (0 until shadowOf(drawn).textHistoryCount).map { shadowOf(drawn).getDrawnTextEvent(it).text.toString() }
        // The group headers are looked for among the drawn text, not among the row views; failures
        // print every drawn text.
        for (m in all.take(2)) assertTrue(texts.toString(), DateFormats.formatTime(m["sendTime"].asString) in texts)
        // with notifications on, no banner asks to turn them on
        assertFalse(messages.binding.container.isShown)
    }

    @Test
    fun tappingAMessageMarksItReadAndOpensItsOrder() {
        // The message is dated an hour ahead so that it becomes the first row.
        val orderSn = addMessages(1, System.currentTimeMillis() + 3_600_000L)
        val main = startLoggedIn()
        val messages = openMessages(main)
        val first = messages.adapter.data[0]
        assertFalse(first.readStatus)
        // An unread row shows its dot.
        assertEquals(View.VISIBLE, messages.binding.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivBadge).visibility)
        messages.binding.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { store.messages().single { it["id"].asString == first.id }["readStatus"].asBoolean }
        waitUntil { main.navController.currentDestination?.id == R.id.orderDetailFragment }
        assertEquals(orderSn, main.navController.currentBackStackEntry!!.arguments!!.getString("orderId"))
        // back on the list, the row no longer shows the unread dot
        main.navController.popBackStack()
        idle()
        // Reopening the tab reloads the list, so the row reflects the read state.
        val row = openMessages(main).binding.list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.GONE, row.findViewById<View>(R.id.ivBadge).visibility)
    }

    @Test
    fun clearAsksThenDeletesAllMessages() {
        addMessages(2)
        val main = startLoggedIn()
        val messages = openMessages(main)
        // Tapping the title asks for confirmation through a dialog in the fragment's own child
        // manager.
        messages.binding.titleText.performClick()
        idle()
        val dialog = messages.childFragmentManager.fragments.filterIsInstance<ViewDialogFragment>().single()
        assertTrue(store.messages().isNotEmpty())
        // The dialog's button is found by its text.
        dialog.requireView().viewWithText("确定")!!.performClick()
        waitUntil { store.messages().isEmpty() && messages.adapter.data.isEmpty() }
        // The empty list shows its placeholder text.
        assertEquals("这里什么都没有~", messages.binding.list.viewWithText("这里什么都没有~")?.let { (it as TextView).text })
        // and the tab's badge goes once the count is next read (on a tab change)
        Thread.sleep(600)
        main.main().binding.leftRow.performClick()
        waitUntil { main.badge().text.isEmpty() }
        assertEquals(View.INVISIBLE, main.badge().visibility)
    }

    @Test
    fun aBannerOffersTheNotificationSettingsWhenNotificationsAreOff() {
        val main = startLoggedIn()
        // Notifications are turned off before the tab opens, so the banner is decided on load.
        shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val messages = openMessages(main)
        assertTrue(messages.binding.container.isShown)
        // The banner's text opens the system's notification settings for this app's package.
        messages.binding.footerText.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        assertEquals(main.packageName, intent.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun theUnreadCountShowsAsTheTabBadge() {
        addMessages(2)
        val main = startLoggedIn()
        val badge = main.badge()
        waitUntil { badge.text.toString() == unread().toString() }
        assertEquals(View.VISIBLE, badge.visibility)
        // Tops up the unread count to exactly 100: with 7 unread, 93 are added, and the badge must
        // read "99+".
        addMessages(100 - unread())
        Thread.sleep(600)
        main.main().binding.leftRow.performClick()
        waitUntil { badge.text.toString() == "99+" }
    }
}

/** The view under this one that shows [text], if any. */
internal fun View.viewWithText(text: String): View? = when {
    // Depth first: this view is checked before its children, and the first match in child order
    // wins.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).viewWithText(text) }
    else -> null
}
