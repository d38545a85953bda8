/*
 * Robolectric tests that drive the supplier app's home page and compare it with the data held by
 * the test backend. Each test starts logged in, finds the home fragment through the activity's nav
 * host and the shell's child fragments, then taps, pulls or navigates. counts() and
 * backendCounts() build two lists of twelve strings in the same order, so one equality covers all
 * three blocks. Changes are made with callBackendAsClient, an HTTP call from outside the app, so
 * the app sees them only on its own reload. Taps on the shell's tabs must be real time apart, so
 * the tests sleep between them.
 */
package com.ixsalio.android.supplier

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import app.core.SpHelper
import app.main.order.ui.GoodsFragment
import app.main.order.ui.HomePageFragment
import app.main.order.ui.OrderListFragment
import app.ui.binding.HomeBinding
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixsalio.android.supplier.ui.main.MainActivity
import com.ixsalio.android.supplier.ui.main.MainFragment
import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : AppTest() {

    /**
     * A getter, so each use asks the running server for its store rather than keeping one from
     * when the test object was built.
     */
    private val store get() = TestBackend.server.store()

    /** The home page's counts, in the order the three blocks show them. */
    private fun HomeBinding.counts() = listOf(totalView, payedView, shippedView, canceledView,
        goodsTotalView, goodsOnSaleView, goodsOffSaleView, soldOutView,
        supplyTotalView, pendingReviewView, inEffectView, rejectedView).map { it.text.toString() }

    /** The same counts, as the backend's data gives them. */
    private fun backendCounts(): List<String> {
        val orders = store.orders().map { it["status"].asString }
        val goods = store.goodsLabels()
        val prices = store.priceApps().map { it["auditStatus"].asString }
        // Positions match counts(). First come the orders total and the orders with status "20",
        // "30" and "0". Then the goods total and the labels "1", "2" and "3". Then the price
        // applications total and the audit statuses "0" and "10", with "20" and "30" counted
        // together in the last slot.
        return listOf(orders.size, orders.count { it == "20" }, orders.count { it == "30" }, orders.count { it == "0" },
            goods.size, goods.count { it == "1" }, goods.count { it == "2" }, goods.count { it == "3" },
            prices.size, prices.count { it == "0" }, prices.count { it == "10" }, prices.count { it == "20" || it == "30" })
            .map { it.toString() }
    }

    /**
     * Goes from the activity's nav host to its current destination, which must be the shell; the
     * cast throws if another page is on top.
     */
    private fun MainActivity.main() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!
        .childFragmentManager.primaryNavigationFragment as MainFragment

    /**
     * single() fails if the shell holds no home fragment or more than one, so the test cannot read
     * the wrong instance.
     */
    private fun MainActivity.home(): HomePageFragment =
        main().childFragmentManager.fragments.filterIsInstance<HomePageFragment>().single()

    /** Another client of the backend takes a goods item on sale off sale. */
    private fun takeOneOffSale() {
        // goodsIds and goodsLabels are read as parallel lists: the index of the first label "1"
        // selects that item's id, so at least one item with that label must exist.
        val spuId = store.goodsIds()[store.goodsLabels().indexOf("1")]
        // The body is a JSON array of ids, and the test treats a "code" of "0000" as success.
        assertEquals("0000", callBackendAsClient("goods/off_sale", """["$spuId"]""")["code"].asString)
    }

    /** The home tab, tapped as a user would: its taps count only a double-tap time (real time) apart. */
    private fun backToHome(main: MainActivity) {
        // This is 350 ms of wall-clock time, not idled looper time, because the tab's tap filter
        // measures real time.
        Thread.sleep(350)
        main.main().binding.rightRow.performClick()
        idle()
    }

    @Test
    fun homeShowsTheUserAndTheCountsTheBackendHolds() {
        val main = startLoggedIn()
        val binding = main.home().binding
        // waitUntil polls until the user name has arrived and all twelve counts equal the
        // backend's.
        waitUntil { binding.userNameView.text.isNotEmpty() && binding.counts() == backendCounts() }
        assertEquals("示例供应商", binding.userNameView.text.toString())
        // the avatar the backend serves (cross-faded in over the placeholder when not yet cached)
        waitUntil { binding.avatarView.drawable.let { it is BitmapDrawable || (it as? TransitionDrawable)?.getDrawable(1) is BitmapDrawable } }
    }

    @Test
    fun pullingDownReloadsTheCounts() {
        val main = startLoggedIn()
        val binding = main.home().binding
        waitUntil { binding.counts() == backendCounts() }
        // This is captured after the page matches, so before[5], the on-sale count, holds the
        // value from before the change.
        val before = backendCounts()
        takeOneOffSale()
        binding.swipeRefresh.pullDown()
        waitUntil { binding.counts() == backendCounts() }
        // Worked case: with 4 items on sale before, taking one off sale leaves 3 after the pull.
        assertEquals(before[5].toInt() - 1, binding.goodsOnSaleView.text.toString().toInt())
        // Waits for the spinner to stop so the test does not end in the middle of a refresh.
        waitUntil { !binding.swipeRefresh.isRefreshing }
    }

    @Test
    fun orderCountsOpenTheOrdersTabOnTheirStatus() {
        val main = startLoggedIn()
        val home = main.home().binding
        val pager = main.main().binding.pager
        listOf(home.btnOrder to 0, home.tvNotShipped to 1, home.tvShipped to 2, home.tvCanceled to 3).forEach { (view, page) ->
            backToHome(main)
            // Shell page 0 is home, so every round starts from the same tab after backToHome.
            assertEquals(0, pager.currentItem)
            view.performClick()
            idle()
            // Every order count opens shell page 2. Its paired position, 0 through 3, selects the
            // sub-page.
            assertEquals(2, pager.currentItem)
            val orders = main.main().childFragmentManager.fragments.filterIsInstance<OrderListFragment>().single()
            assertEquals(page, orders.binding.viewPager.currentItem)
        }
    }

    @Test
    fun goodsCountsOpenTheGoodsTabOnTheirSubTab() {
        val main = startLoggedIn()
        val home = main.home().binding
        val pager = main.main().binding.pager
        listOf(home.btnGoods to 0, home.tvOnSale to 1, home.tvInWarehouse to 2, home.tvSoldOut to 3).forEach { (view, page) ->
            backToHome(main)
            view.performClick()
            idle()
            // Goods counts open shell page 1 instead, with the goods pager on the tapped count's
            // position.
            assertEquals(1, pager.currentItem)
            val goods = main.main().childFragmentManager.fragments.filterIsInstance<GoodsFragment>().single()
            assertEquals(page, goods.binding.pager.currentItem)
        }
    }

    @Test
    fun supplyPriceCountsOpenSupplyPriceManagementOnTheirTab() {
        val main = startLoggedIn()
        val home = main.home().binding
        listOf(home.btnSupplyPrice to 0, home.tvPendingReview to 1, home.tvPass to 2, home.tvRejected to 3).forEach { (view, tab) ->
            view.performClick()
            idle()
            // These taps navigate to a destination of the activity's own, so the page is read from
            // the nav host and not from the shell's pager.
            val manage = main.current() as SupplyPriceManageFragment
            assertEquals(tab, manage.binding.viewPager.currentItem)
            // Popping returns to the home destination, so the next round starts from home without
            // backToHome.
            main.navController.popBackStack()
            idle()
            assertEquals(R.id.homePageFragment, main.navController.currentDestination?.id)
        }
    }

    @Test
    fun theSettingsIconOpensSettings() {
        val main = startLoggedIn()
        main.home().binding.ivSetting.performClick()
        idle()
        assertEquals(R.id.settingFragment, main.navController.currentDestination?.id)
        assertNotNull(main.current()?.view)
    }
}

/**
 * Returns the fragment now shown by the activity's nav host: either the shell or any page pushed
 * over it.
 */
private fun MainActivity.current() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!
    .childFragmentManager.primaryNavigationFragment

/** Pulls the list down as a finger does, past the distance that starts a refresh. */
private fun androidx.swiperefreshlayout.widget.SwipeRefreshLayout.pullDown() {
    // The pull runs straight down the horizontal middle of the layout.
    val x = width / 2f
    // Each event uses the same clock value as both down time and event time, and the clock
    // advances 10 ms per move.
    var t = android.os.SystemClock.uptimeMillis()
    fun ev(action: Int, y: Float) = android.view.MotionEvent.obtain(t, t, action, x, y, 0).also { dispatchTouchEvent(it); it.recycle() }
    ev(android.view.MotionEvent.ACTION_DOWN, 10f)
    // Twenty moves of 40 px each carry the finger from y 10 to y 810, which is 800 px in 200 ms.
    for (i in 1..20) { t += 10; ev(android.view.MotionEvent.ACTION_MOVE, 10f + i * 40f) }
    ev(android.view.MotionEvent.ACTION_UP, 810f)
    // The layout must already report refreshing on release, before the animation's end is
    // delivered.
    assertTrue(isRefreshing)
    // The refresh starts at the end of the spinner's animation, which Robolectric runs without
    // telling the view (View.onAnimationEnd): tell it, as Android's drawing would.
    val spinner = (0 until childCount).map(::getChildAt).single { it.javaClass.simpleName == "CircleImageView" }
    // Calls the spinner's public onAnimationEnd by reflection. Setting it accessible lets the call
    // through even when the declaring class is not public.
    spinner.javaClass.getMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
}

/** A call to the backend stand-in as another client of it would make one, with [token]. */
internal fun callBackendAsClient(path: String, json: String? = null, token: String = SpHelper.getString("sp_key_token", "")): JsonObject =
    OkHttpClient().newCall(
        Request.Builder().url(TestBackend.server.baseUrl() + "api/v1/supplier/" + path).header("Authorization", token)
            .apply { if (json != null) post(RequestBody.create(MediaType.parse("application/json"), json)) }.build()
    ).execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }
