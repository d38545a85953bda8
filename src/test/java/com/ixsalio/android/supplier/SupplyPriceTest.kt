/*
 * Checks the supply-price management screens against the in-memory backend store, comparing what
 * each tab, detail page and form shows with the stored applications. Helpers open the manage
 * fragment from a home-page counter, find a tab's list page by its "tag_tab_code" argument, read
 * the four tab subtitles, poll a page until it lists the expected ids, scroll a row into view and
 * search a view tree for a visible text or a wheel. Status "0" is pending, "10" approved, and "20"
 * or "30" refused, which matches the tabs the tests read.
 */
package com.ixsalio.android.supplier

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import app.api.ApiServiceHolder
import app.supply.price.SupplyPriceListFragment
import app.ui.binding.FormScrollBinding
import app.ui.binding.RefreshListBinding2
import app.ui.binding.SupplyDetailBinding
import app.ui.dialog2.ViewDialogFragment
import cn.jpush.android.api.NotificationMessage
import com.google.gson.JsonObject
import com.ixsalio.android.supplier.ui.main.MainActivity
import com.ixsalio.android.supplier.ui.price.SupplyPriceDetailFragment
import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment
import com.ixsalio.android.supplier.ui.price.SupplyPriceModifyFragment
import com.ixsalio.android.supplier.utils.push.jpush.JPushReceiver
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab
import com.zyyoona7.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId

class SupplyPriceTest : AppTest() {

    /**
     * Set by openFromHome or directly by a test; current() reads it, so it has to be assigned
     * first.
     */
    private lateinit var main: MainActivity
    /**
     * A getter, so every read sees the store as it is after the app's latest requests.
     */
    private val store get() = TestBackend.server.store()

    /**
     * The nav host's primary navigation fragment; null while none is set, and the !! fails if the
     * host is missing.
     */
    private fun current(): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!.childFragmentManager.primaryNavigationFragment

    /** Logs in and taps one of the home page's supply-price counters. */
    private fun openFromHome(counter: Int): SupplyPriceManageFragment {
        main = startLoggedIn()
        current()!!.requireView().findViewById<View>(counter).performClick()
        // Navigation is asynchronous, so the cast below waits until the manage fragment is
        // current.
        waitUntil { current() is SupplyPriceManageFragment }
        return current() as SupplyPriceManageFragment
    }

    /**
     * Matches a list page to tab i through the tab flag it was created with; single fails if that
     * page has not been created yet.
     */
    private fun SupplyPriceManageFragment.page(i: Int): SupplyPriceListFragment =
        childFragmentManager.fragments.filterIsInstance<SupplyPriceListFragment>()
            .single { it.requireArguments().getString("tag_tab_code") == viewModel.tabFlags[i] }

    private fun SupplyPriceManageFragment.subtitles() =
        (0 until 4).map { (binding.tabLayout.getChildAt(it) as ShadowGradientTab).subTitle }

    private fun JsonObject.str(key: String) = this[key].asString
    private fun ids(apps: List<JsonObject>) = apps.map { it.str("id") }
    private fun apps(vararg statuses: String) = store.priceApps().filter { it.str("auditStatus") in statuses }
    /**
     * Only meaningful for approved applications: it compares the stored changeTime in epoch millis
     * with now, so a change time at tomorrow's midnight is not yet in effect.
     */
    private fun inEffect(app: JsonObject) = app.str("changeTime").toLong() <= System.currentTimeMillis()
    /**
     * Turns millis into a local date in the system zone, so the result can be compared with the
     * dates the screens print.
     */
    private fun day(millis: Long) = java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
    private fun SupplyPriceListFragment.shownIds() = adapter.data.map { it.id }

    /** Waits until the page lists exactly [expected] ids, in that order. */
    private fun SupplyPriceListFragment.awaitRows(expected: List<String>) {
        // runCatching swallows a timeout from waitUntil, so the assertion that follows reports the
        // list actually shown.
        runCatching { waitUntil { loaded && shownIds() == expected } }
        assertEquals(expected, shownIds())
    }

    private fun SupplyPriceListFragment.row(id: String): View {
        val rv = (binding as RefreshListBinding2).recyclerView
        // Scrolling and then idling lets the RecyclerView bind that row; the !! fails if its
        // holder is still not laid out.
        rv.scrollToPosition(shownIds().indexOf(id)); idle()
        return rv.findViewHolderForAdapterPosition(shownIds().indexOf(id))!!.itemView
    }

    private fun View.withText(text: String): View? {
        // isShown skips hidden views, so a hidden view with the same text is never returned.
        if (this is TextView && this.text.toString() == text && isShown) return this
        // Depth-first, and the first match wins.
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    private fun View.wheel(): WheelView<*>? =
        this as? WheelView<*> ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).wheel() } }

    private fun dialogIn(fm: FragmentManager): ViewDialogFragment {
        // idle() lets a dialog that was just requested attach before single() insists on exactly
        // one.
        idle()
        return fm.fragments.filterIsInstance<ViewDialogFragment>().single()
    }

    /** Files a pending application, through the app's API client, for every spec that has none; gives their ids. */
    private fun fileMoreApplications(): List<String> {
        val before = ids(store.priceApps())
        // SKUs that already have a pending application are left out, because the backend rejects
        // any SKU with one, with code 1007.
        val pending = apps("0").map { it.str("_skuId") }.toSet()
        // Tomorrow at local midnight, which falls inside the backend's window of today through
        // today plus seven days.
        val tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        for (spu in store.goodsIds()) {
            val skus = store.goods(spu)["goodsProducts"].asJsonArray.map { it.asJsonObject.str("skuId") } - pending
            val body = mapOf("spuId" to spu, "skuIdList" to skus, "currencyAfter" to "CNY", "supplyPriceAfter" to "66",
                "changeTime" to tomorrow, "remark" to "")
            // A goods item with no SKUs left is skipped, since the backend rejects an empty
            // skuIdList.
            if (skus.isNotEmpty()) assertEquals("0000", ApiServiceHolder.apiService.addSupplyPrice(body).execute().body()!!.code)
        }
        // The new applications are the stored ids minus those that existed before.
        return ids(store.priceApps()) - before.toSet()
    }

    /**
     * Drags the list down from its top and lets go, as a pull to refresh. The layout then settles its
     * spinner with a view animation whose end calls the refresh listener; Robolectric runs that
     * animation without telling the view it ended, so the listener is called here in its place.
     */
    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        fun touch(action: Int, y: Float) =
            layout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 5f)
        // Moves go from y 20 to 580 in steps of 40, and the finger lifts at 600, far enough to
        // start a refresh.
        for (y in 20..600 step 40) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 600f)
        // Checks that the drag passed the refresh threshold before the listener is called by hand.
        assertTrue(layout.isRefreshing)
        // The listener is private, so it is read through reflection.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun theFourTabsCountAndListTheirApplicationsAndTheApprovedTabTogglesInEffect() {
        // This counter opens the manage fragment on the approved tab, index 2.
        val manage = openFromHome(R.id.tv_pass)
        val approved = apps("10")
        // The order is all, pending, approved and refused, matching tabs 0 to 3.
        val counts = listOf(store.priceApps().size, apps("0").size, approved.size, apps("20", "30").size)
        waitUntil { manage.subtitles() == counts.map { it.toString() } }

        assertEquals(2, manage.binding.viewPager.currentItem)
        val approvedPage = manage.page(2)
        val toggle = (approvedPage.binding as RefreshListBinding2).container
        // The approved tab first lists the applications that are not yet in effect, with its
        // two-way toggle visible.
        approvedPage.awaitRows(ids(approved.filterNot(::inEffect)))
        assertEquals(View.VISIBLE, toggle.visibility)
        toggle.withText("已生效")!!.performClick()
        approvedPage.awaitRows(ids(approved.filter(::inEffect)))
        toggle.withText("未生效")!!.performClick()
        approvedPage.awaitRows(ids(approved.filterNot(::inEffect)))

        // Index 2 is null because the approved tab is checked above; the loop only reads 0, 1 and
        // 3, so the !! holds.
        val statuses = listOf(listOf("0", "10", "20", "30"), listOf("0"), null, listOf("20", "30"))
        for (tab in listOf(0, 1, 3)) {
            manage.binding.tabLayout.getChildAt(tab).performClick()
            manage.page(tab).awaitRows(ids(apps(*statuses[tab]!!.toTypedArray())))
            // Only the approved tab shows the toggle.
            assertEquals(View.GONE, (manage.page(tab).binding as RefreshListBinding2).container.visibility)
        }
    }

    @Test
    fun theListPullsToRefreshAndLoadsItsNextPageAfterTheLastId() {
        val manage = openFromHome(R.id.btn_supply_price)
        val all = manage.page(0)
        all.awaitRows(ids(store.priceApps()))
        val filed = fileMoreApplications()
        val stored = ids(store.priceApps())
        // More than ten stored applications ensure a second page exists, since the backend pages
        // by ten.
        assertTrue(stored.size > 10)
        try {
            pullToRefresh((all.binding as RefreshListBinding2).refreshLayout)
            // After the refresh only the first page is listed: the first ten stored ids.
            all.awaitRows(stored.take(10))
            assertFalse((all.binding as RefreshListBinding2).refreshLayout.isRefreshing)
            waitUntil { manage.subtitles()[0] == stored.size.toString() }

            val rv = (all.binding as RefreshListBinding2).recyclerView
            // Scrolling to the last row makes the page request the next page after the last id it
            // shows.
            rv.scrollToPosition(all.adapter.itemCount - 1)
            all.awaitRows(stored)
        } finally { // the other tests' applications stay as seeded
            // Filed applications are pending, and the backend deletes any application that is not
            // approved, so this cleanup succeeds.
            for (id in filed) ApiServiceHolder.apiService.deleteSupplyPrice(mapOf("id" to id)).execute()
        }
    }

    @Test
    fun aRowOpensTheDetailOfItsApplication() {
        // This counter opens the refused tab, index 3.
        val manage = openFromHome(R.id.tv_rejected)
        val refused = apps("20", "30").first()
        manage.page(3).awaitRows(ids(apps("20", "30")))
        manage.page(3).row(refused.str("id")).performClick()
        waitUntil { current() is SupplyPriceDetailFragment }
        val detail = (current() as SupplyPriceDetailFragment).binding as SupplyDetailBinding
        // The price text filling in marks the detail as loaded.
        waitUntil { detail.supplyPriceAfterText.text.toString() == refused.str("supplyPriceAfter") }
        assertEquals(View.VISIBLE, detail.title.visibility)
        assertEquals(refused.str("auditReason"), detail.title.text.toString())
        assertTrue(detail.bnText.text.endsWith(refused.str("platformSkuCode")))
        assertEquals("供货价币种：人民币", detail.currencyText.text.toString())
        // The change date is shown as an ISO local date, so LocalDate.toString() matches it.
        assertEquals(day(refused.str("changeTime").toLong()).toString(), detail.changeDateText.text.toString())
        assertEquals(refused.str("remark"), detail.remarkText.text.toString())
    }

    /** From the refused tab, taps 修改 on application [id] and waits for its form to load. */
    private fun openModify(id: String): SupplyPriceModifyFragment {
        val manage = openFromHome(R.id.tv_rejected)
        manage.page(3).awaitRows(ids(apps("20", "30")))
        manage.page(3).row(id).findViewById<View>(R.id.id_supply_price_edit).performClick()
        waitUntil { current() is SupplyPriceModifyFragment }
        val modify = current() as SupplyPriceModifyFragment
        // The footer becoming visible marks the form as loaded.
        waitUntil { (modify.binding as FormScrollBinding).footerText.visibility == View.VISIBLE }
        return modify
    }

    @Test
    fun aRefusedApplicationIsModifiedAndResubmittedForReview() {
        val before = apps("20").first()
        val id = before.str("id")
        val modify = openModify(id)
        val form = modify.binding as FormScrollBinding
        assertEquals(before.str("auditReason"), form.hintText.text.toString())
        assertTrue(form.root.withText("供货价币种：人民币") != null)
        assertEquals(before.str("supplyPriceAfter"), form.nameEdit.text.toString())
        assertEquals(before.str("remark"), form.phoneEdit.text.toString())
        // The date field starts at today, not at the application's stored change time.
        assertEquals(LocalDate.now().toString(), form.submitText.text.toString())

        form.nameEdit.setText("52.5")
        form.phoneEdit.setText("按新合同调整")
        form.submitText.performClick()
        val picker = dialogIn(modify.childFragmentManager).requireView()
        // In this picker, position 3 gives today plus three days, as the date assertion below
        // expects.
        picker.wheel()!!.setSelectedItemPosition(3)
        picker.withText("确定")!!.performClick()
        idle()
        val start = LocalDate.now().plusDays(3)
        assertEquals(start.toString(), form.submitText.text.toString())
        form.footerText.performClick()

        waitUntil { current() is SupplyPriceManageFragment }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        val stored = store.priceApps().single { it.str("id") == id }
        // Editing puts the application back to pending and stores the price with two decimals, so
        // the typed 52.5 comes back as "52.50".
        assertEquals(listOf("0", "CNY", "52.50", "按新合同调整"), listOf("auditStatus", "currencyAfter", "supplyPriceAfter", "remark").map { stored.str(it) })
        assertEquals(start, day(stored.str("changeTime").toLong()))
        val back = current() as SupplyPriceManageFragment
        // The application has left the refused tab and, after the tab switch, shows on the pending
        // tab.
        back.page(3).awaitRows(ids(apps("20", "30")))
        back.binding.tabLayout.getChildAt(1).performClick()
        back.page(1).awaitRows(ids(apps("0")))
        assertTrue(id in back.page(1).shownIds())
        // Every count follows the move from refused to pending.
        waitUntil { back.subtitles() == listOf(store.priceApps().size, apps("0").size, apps("10").size, apps("20", "30").size).map { it.toString() } }
    }

    @Test
    fun aPushOpensTheManagementWhereAPendingApplicationIsDeletedAfterItsConfirm() {
        main = startLoggedIn()
        JPushReceiver().onNotifyMessageOpened(main.application, NotificationMessage().apply {
            // The extras JSON names the screen the push should open.
            notificationExtras = """{"code":"supplyPriceManage"}"""
        })
        // The receiver starts MainActivity through the application, so the intent is read from the
        // application's shadow.
        val opened = shadowOf(main.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, opened) // singleTask: the running one gets it
        waitUntil { current() is SupplyPriceManageFragment }
        val manage = current() as SupplyPriceManageFragment
        val all = manage.page(0)
        all.awaitRows(ids(store.priceApps()))
        val pending = apps("0").first().str("id")

        // The ignore button asks for confirmation before it deletes anything.
        all.row(pending).findViewById<View>(R.id.id_supply_price_ignore).performClick()
        // Cancelling closes the dialog and leaves the application stored.
        dialogIn(all.childFragmentManager).requireView().withText("取消")!!.performClick()
        idle()
        assertTrue(all.childFragmentManager.fragments.none { it is ViewDialogFragment })
        assertTrue(pending in ids(store.priceApps()))

        all.row(pending).findViewById<View>(R.id.id_supply_price_ignore).performClick()
        val confirm = dialogIn(all.childFragmentManager)
        assertTrue(confirm.requireView().withText("您确定要删除此条供货价修改申请吗？") != null)
        confirm.requireView().withText("确定")!!.performClick()
        // The delete goes through the backend, so the test polls the store until the id is gone.
        waitUntil { pending !in ids(store.priceApps()) }
        all.awaitRows(ids(store.priceApps()))
        // Both the total count and the pending count drop by one.
        waitUntil { manage.subtitles()[0] == store.priceApps().size.toString() && manage.subtitles()[1] == apps("0").size.toString() }
    }

    @Test
    fun aModifyWithABlankOrZeroPriceIsNotSent() {
        val refused = apps("20", "30").first()
        val form = openModify(refused.str("id")).binding as FormScrollBinding
        fun submit(price: String): String? {
            form.nameEdit.setText(price)
            Thread.sleep(510) // the submit button drops taps within 500 ms of wall-clock time
            form.footerText.performClick()
            idle()
            // The toast is reset after it is read, so the next call cannot see an old toast.
            return ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }
        }
        // A price made only of whitespace is refused before any request is sent.
        assertEquals("必须填写新供货价", submit(" "))
        // A zero price is refused too, even when written with decimals.
        assertEquals("价格必须大于0", submit("0.00"))
        // Gives a request time to finish, had one been sent, before checking that nothing changed.
        repeat(5) { idle(50); Thread.sleep(50) } // time for a request, had one been sent
        assertTrue(current() is SupplyPriceModifyFragment)
        // The stored application still equals the one read at the start of the test.
        assertEquals(refused, store.priceApps().single { it.str("id") == refused.str("id") })
    }
}
