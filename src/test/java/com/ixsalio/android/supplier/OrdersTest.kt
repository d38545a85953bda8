/*
 * Drives the supplier app's order screens end to end under Robolectric. Each test starts logged
 * in, reaches a screen by tapping through the UI, and checks what it shows against the backend
 * store held by TestBackend.server. The private helpers fall into three groups. orders() and
 * list() find the order list and wait until one status page has loaded, while rows() brings one
 * order's item views into existence. texts() and click() read or tap the visible text, and
 * dialog(), toast() and clipboard() read what a tap produced. Expected values come from store
 * reads such as order(), newest() and byReceiver(), so the assertions follow the store's data
 * rather than fixed counts.
 */
package com.ixsalio.android.supplier

import android.content.ClipboardManager
import android.os.SystemClock
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.ApiServiceHolder
import app.main.order.ui.OrderListFragment
import app.order.express.tracking.OrderTrackingDetailFragment
import app.order.ui.OrderStatusFragment
import app.ui.click2.CopySpan
import app.ui.dialog2.ViewDialogFragment
import com.google.gson.JsonObject
import com.ixsalio.android.supplier.repository.entity.OrderEntity
import com.ixsalio.android.supplier.ui.main.MainActivity
import com.ixsalio.android.supplier.ui.order.ExportOrderFragment
import com.ixsalio.android.supplier.ui.order.IdCardPreviewFragment
import com.ixsalio.android.supplier.ui.order.OrderDetailFragment
import com.ixsalio.android.supplier.ui.order.SearchOrderFragment
import com.ixsalio.android.supplier.ui.order.express.ExpressDetailFragment
import com.ixsalio.android.supplier.ui.order.express.UploadTrackingNumberFragment
import com.ixsalio.android.supplier.widget.picker.DateTimeYMDWheelPicker
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab
import com.zyyoona7.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId

/** The orders jobs, each from the app's start against the backend stand-in. */
class OrdersTest : AppTest() {

    /**
     * A getter, so each use asks TestBackend.server for its store again instead of keeping one
     * captured when the test object was built.
     */
    private val store get() = TestBackend.server.store()

    // ---- screens ----

    /** Leaves the tracking-number page, confirming the question it asks before letting go. */
    private fun MainActivity.leave(page: UploadTrackingNumberFragment) {
        // The form's segments must exist before back is pressed. Back then raises a question on
        // this page, and its 确定 lets the page go. The add-mode page asks even when nothing was
        // typed, as the tab test relies on. Without a dialog, dialog() or click() would fail.
        page.segments()
        back()
        page.dialog().requireView().click("确定")
    }

    /**
     * Depth-first, with each parent before its children. The orders tab sits inside nested child
     * fragment managers, so searching only one manager would miss it.
     */
    private fun Fragment.descendants(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    /** The orders tab of the main page (its bottom button "订单"). */
    private fun MainActivity.orders(): OrderListFragment {
        // line_two_right is the orders button in the bottom bar. After idling, single() fails the
        // test unless exactly one OrderListFragment lies under the current page.
        findViewById<View>(R.id.line_two_right).performClick()
        idle(300)
        return page()!!.descendants().filterIsInstance<OrderListFragment>().single()
    }

    /** The loaded page of one status ("" 全部, "20" 未发货, "30" 已发货, "0" 已关闭). */
    private fun OrderListFragment.list(status: String): OrderStatusFragment {
        // First waits for the status page to be attached, then for its view model to stop loading
        // with at least one row, so a status with no orders times out here. The extra idle lets
        // the RecyclerView lay out the rows that rows() looks up.
        waitUntil { childFragmentManager.fragments.filterIsInstance<OrderStatusFragment>().any { it.viewModel.status == status } }
        val page = childFragmentManager.fragments.filterIsInstance<OrderStatusFragment>().first { it.viewModel.status == status }
        waitUntil { page.viewModel.loadingState.value == false && page.adapter.data.isNotEmpty() }
        idle(300)
        return page
    }

    /**
     * The subtitles of the first four tabs in tab order, which storeCounts() mirrors as all, "20",
     * "30" and "0".
     */
    private fun OrderListFragment.counts() =
        (0 until 4).map { (binding.tabLayout.getChildAt(it) as ShadowGradientTab).subTitle }

    /** The row views (info, goods..., operate) that show one order, scrolled into view. */
    private fun androidx.recyclerview.widget.RecyclerView.rows(orderSn: String, data: List<OrderEntity>): List<View> {
        // One order fills a contiguous run of adapter items: info, goods lines and operate.
        // Scrolling to the last index and then the first binds every holder in the run, because
        // findViewHolderForAdapterPosition returns null for an unbound position and the !! turns
        // that into a failure. Example: an order at items 12..14 scrolls to 14, then to 12, and
        // returns three item views.
        val first = data.indexOfFirst { it.orderSn == orderSn }
        check(first >= 0) { "$orderSn is not listed" }
        val last = data.indexOfLast { it.orderSn == orderSn }
        scrollToPosition(last)
        idle(100)
        scrollToPosition(first)
        idle(100)
        return (first..last).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun OrderStatusFragment.rows(orderSn: String) = binding.recyclerView.rows(orderSn, adapter.data)

    /**
     * Gathers the non-blank texts of shown TextViews, depth-first in child order. Hidden subtrees
     * add nothing, so an assertion sees only what the user would see.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The view itself followed by all of its descendants, parent first.
     */
    private fun View.views(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).views() } else listOf(this)

    /**
     * Taps the first shown TextView whose whole text equals [text], and throws if there is none.
     * It then idles so the tap's result can run.
     */
    private fun View.click(text: String) {
        views().filterIsInstance<TextView>().first { it.text.toString() == text && it.isShown }.performClick()
        idle(300)
    }

    /**
     * The newest ViewDialogFragment among the fragment's children, read after idling so the show
     * transaction has run.
     */
    private fun Fragment.dialog(): ViewDialogFragment {
        idle(300)
        return childFragmentManager.fragments.filterIsInstance<ViewDialogFragment>().last()
    }

    /**
     * The text of the first clip item. The !! fails the test if nothing was copied.
     */
    private fun clipboard(): String =
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
            .primaryClip!!.getItemAt(0).text.toString()

    /**
     * The latest toast text of the test, or null if none was shown. The value is not reset between
     * calls, so a waitUntil on it can also match an earlier toast with the same text.
     */
    private fun toast(): String? {
        idle(100)
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Fails on an order number the store does not know.
     */
    private fun order(sn: String): JsonObject = store.order(sn)!!
    private fun JsonObject.str(key: String): String = get(key).asString
    /**
     * first() takes the first order listed with that status. placedOrder() below also relies on a
     * newly placed order being listed first.
     */
    private fun newest(status: String) = store.orders().first { it.str("status") == status }
    /**
     * single() fails unless exactly one order has that receiver name.
     */
    private fun byReceiver(name: String) = store.orders().single { it.str("receiverName") == name }
    /** The tab counts as the store has them: all, 未发货, 已发货, 已关闭. */
    private fun storeCounts() = store.orders().map { it.str("status") }
        .let { s -> listOf(s.size, s.count { it == "20" }, s.count { it == "30" }, s.count { it == "0" }).map { it.toString() } }
    /** A new unshipped order, placed for this test alone. */
    private fun placedOrder(): String { store.placeOrders(1); return store.orders().first().str("orderSn") }

    /** Opens an order's detail from its row in the 全部 list. */
    private fun MainActivity.detailOf(sn: String): OrderDetailFragment {
        // Taps the order's first item (its info row). It then waits until the detail's number text
        // begins with this order number, so an earlier order's detail is not mistaken for it.
        orders().list("").rows(sn).first().performClick()
        val detail = await<OrderDetailFragment>()
        waitUntil { detail.binding.tvOrderSn.text.startsWith(sn) }
        return detail
    }

    /**
     * The form is built only after the page's data arrives, so this waits for a tracking-number
     * field to exist. It returns the views tagged "company", one per package segment.
     */
    private fun UploadTrackingNumberFragment.segments(): List<View> {
        waitUntil { binding.expressView.views().any { it.id == R.id.expressNumberEditText } }
        return binding.expressView.views().filter { it.tag == "company" }
    }

    private fun View.fill(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps a wheel [rows] rows above (negative) or below its middle row, as a finger would. */
    private fun WheelView<*>.tapRow(rows: Int) {
        // A row's height is the ascent-to-descent span of text at the wheel's textSize plus
        // lineSpacing, so the tap lands that many rows from the centre. Example: with 40 px rows
        // on a 200 px wheel, tapRow(-1) taps y = 100 - 40 = 60. Down and up share one point 50 ms
        // apart, and the idle lets the wheel settle.
        val rowHeight = android.graphics.Paint().also { it.textSize = textSize }.fontMetrics.let { it.descent - it.ascent } + lineSpacing
        val y = height / 2f + rows * rowHeight
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width / 2f, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, width / 2f, y, 0))
        idle(500)
    }

    // ---- orders tab ----

    @Test
    fun ordersTabCountsEachStatusAndListsItsOrdersPageByPage() {
        // Five more orders take the total past one page of ten, which the check below confirms.
        store.placeOrders(5) // more than one page of 10
        val orders = startLoggedIn().orders()
        // Tab counts arrive asynchronously, so this waits until all four match the store.
        waitUntil { orders.counts() == storeCounts() }
        assertTrue(storeCounts()[0].toInt() > 10)

        val all = orders.list("")
        val newest = store.orders().first()
        val line = newest.getAsJsonArray("orderSupplierGoodsList")[0].asJsonObject
        // The newest order shows as three item views: its time and status, one goods line with
        // quantity x1, and its total with the upload button.
        assertEquals(
            listOf(listOf(app.core.DateFormats.formatDateTime(newest.str("createTime").toLong()), "未发货"),
                listOf(line.str("name"), line.str("priceStr"), "x1"), listOf("共1件商品  合计：${line.str("priceStr")}", "上传运单号")),
            all.rows(newest.str("orderSn")).map { texts(it) })
        // the end of the first page asks for the next one, after the last id shown
        all.binding.recyclerView.scrollToPosition(all.adapter.itemCount - 1)
        // Scrolling to the end loads the later pages. distinct() is needed because each order
        // fills several items. The order of first appearance must equal the store's order.
        waitUntil { all.adapter.data.map { it.orderSn }.distinct().size == store.orders().size }
        assertEquals(store.orders().map { it.str("orderSn") }, all.adapter.data.map { it.orderSn }.distinct())

        (orders.binding.tabLayout.getChildAt(2)).performClick()
        val shipped = orders.list("30")
        val sn = newest("30").str("orderSn")
        assertEquals(setOf("30"), shipped.adapter.data.map { it.orderStatus }.toSet())
        // drop(1) skips the time, leaving only the status.
        assertEquals(listOf("已发货"), texts(shipped.rows(sn).first()).drop(1))
        assertEquals("修改运单号", texts(shipped.rows(sn).last()).last())

        (orders.binding.tabLayout.getChildAt(3)).performClick()
        val closed = orders.list("0")
        assertEquals(setOf("0"), closed.adapter.data.map { it.orderStatus }.toSet())
        // Closed orders offer neither the upload button nor the modify button.
        assertFalse(texts(closed.rows(newest("0").str("orderSn")).last()).any { it.endsWith("运单号") })
    }

    @Test
    fun ordersTabOpensDetailTrackingNumbersSearchAndExport() {
        val main = startLoggedIn()
        val unshipped = newest("20").str("orderSn")
        main.orders().list("").rows(unshipped).first().performClick()
        // The row hands the order number to the detail as its orderId argument.
        assertEquals(unshipped, main.await<OrderDetailFragment>().arguments!!.getString("orderId"))
        main.back()

        main.orders().list("").rows(unshipped).last().findViewById<View>(R.id.btnUploadNumber).performClick()
        val upload = main.await<UploadTrackingNumberFragment>()
        // An unshipped order opens the page in add mode (forAddNew true). The shipped order below
        // opens it in modify mode (false).
        assertEquals(true to unshipped, upload.arguments!!.getBoolean("forAddNew") to upload.arguments!!.getString("orderId"))
        main.leave(upload)

        val orders = main.orders()
        orders.binding.tabLayout.getChildAt(2).performClick()
        val shipped = newest("30").str("orderSn")
        orders.list("30").rows(shipped).last().findViewById<View>(R.id.btnUploadNumber).performClick()
        val modify = main.await<UploadTrackingNumberFragment>()
        assertEquals(false to shipped, modify.arguments!!.getBoolean("forAddNew") to modify.arguments!!.getString("orderId"))
        // This waits for the segments only; nothing is edited, so back leaves the page without a
        // dialog.
        modify.segments()
        main.back()

        // The search icon and the title text are the two entry points checked here: search, then
        // export.
        main.orders().binding.imageView.performClick()
        main.await<SearchOrderFragment>()
        main.back()
        main.orders().binding.titleText.performClick()
        main.await<ExportOrderFragment>()
    }

    // ---- search ----

    @Test
    fun searchFindsOrdersByKeywordAndOpensThem() {
        val main = startLoggedIn()
        main.orders().binding.imageView.performClick()
        val search = main.await<SearchOrderFragment>()
        // With the input empty, searching answers with a toast asking for input.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容", toast())

        val sn = byReceiver("李四").str("orderSn")
        search.binding.searchInput.setText("李四")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { search.adapter.data.isNotEmpty() }
        idle(300)
        // Every result item belongs to the one order with that receiver.
        assertEquals(setOf(sn), search.adapter.data.map { it.orderSn }.toSet())
        val rows = search.binding.resultList.rows(sn, search.adapter.data)
        rows.first().performClick()
        assertEquals(sn, main.await<OrderDetailFragment>().arguments!!.getString("orderId"))
        main.back()

        // Back returns to the same search page, which still holds its results, so the row lookup
        // below works without searching again.
        val again = main.await<SearchOrderFragment>()
        Thread.sleep(600)
        again.binding.resultList.rows(sn, again.adapter.data).last().findViewById<View>(R.id.btnUploadNumber).performClick()
        val upload = main.await<UploadTrackingNumberFragment>()
        assertEquals(true to sn, upload.arguments!!.getBoolean("forAddNew") to upload.arguments!!.getString("orderId"))
    }

    // ---- detail ----

    @Test
    fun orderDetailShowsTheOrderAndCopiesItsNumber() {
        val main = startLoggedIn()
        // A seeded order whose fields, quantity x3 and memo the assertions below expect.
        val order = byReceiver("王五")
        val sn = order.str("orderSn")
        val detail = main.detailOf(sn)
        with(detail.binding) {
            // An unshipped order shows the shipping tip and hides the express block.
            assertEquals("订单状态：未发货", tvOrderStatus.text.toString())
            assertTrue(tvShipTip.isShown)
            assertFalse(flExpress.isShown)
            assertEquals("王五  13800000000", tvReceiverNameMobile.text.toString())
            assertEquals("上海市浦东新区世纪大道100号", tvReceiverAddress.text.toString())
            assertEquals("订购人姓名：王五", tvOrdererName.text.toString())
            assertEquals("订购人身份证号：310101199001011234", tvOrdererIdCard.text.toString())
            assertTrue(ivIdCardPortrait.isShown && ivIdCardEmblem.isShown)
            assertEquals("买家备注：请尽快发货", tvBuyerMemo.text.toString())
            val line = order.getAsJsonArray("orderSupplierGoodsList")[0].asJsonObject
            // Keeps only the name, the price and the xN count, so other texts in the goods row do
            // not affect the check.
            assertEquals(listOf(line.str("name"), line.str("priceStr"), "x3"), texts(llGoods.getChildAt(0)).filter { it == line.str("name") || it.startsWith("x") || it == line.str("priceStr") })
            assertEquals("创建时间：" + app.core.DateFormats.formatDateTime(order.str("createTime").toLong()), tvOrderTime.text.toString())
            assertEquals("上传运单号", tvUploadNumber.text.toString())

            // The order-number text carries exactly one CopySpan. Its click copies the number and
            // toasts 复制成功.
            val span = (tvOrderSn.text as Spanned).let { it.getSpans(0, it.length, CopySpan::class.java).single() }
            span.onClick(tvOrderSn)
            assertEquals(sn, clipboard())
            assertEquals("复制成功", toast())

            // A goods row navigates to the goods preview and passes the line's spuId.
            llGoods.getChildAt(0).performClick()
            assertEquals(R.id.goodsPreviewFragment, main.navController.currentDestination!!.id)
            assertEquals(line.str("spuId"),
                main.navController.currentBackStackEntry!!.arguments!!.getString("spuId"))
        }
        main.back()
        // Back lands on the detail again, whose own upload button opens add mode for this
        // unshipped order.
        main.await<OrderDetailFragment>().binding.tvUploadNumber.performClick()
        val upload = main.await<UploadTrackingNumberFragment>()
        assertEquals(true to sn, upload.arguments!!.getBoolean("forAddNew") to upload.arguments!!.getString("orderId"))
    }

    // ---- ID-card photos ----

    @Test
    fun idCardPhotosOpenFromTheDetailAndSaveToTheGallery() {
        val main = startLoggedIn()
        val detail = main.detailOf(byReceiver("李四").str("orderSn"))
        // The emblem side and the portrait side open the same preview screen with different
        // titles.
        detail.binding.ivIdCardEmblem.performClick()
        assertEquals("身份证国徽面", main.await<IdCardPreviewFragment>().binding.toolbar.title.toString())
        main.back()

        main.await<OrderDetailFragment>().binding.ivIdCardPortrait.performClick()
        val preview = main.await<IdCardPreviewFragment>()
        assertEquals("身份证人像面", preview.binding.toolbar.title.toString())
        // The portrait preview receives the order's idCardObverse value as its image URL.
        assertEquals(order(byReceiver("李四").str("orderSn")).str("idCardObverse"), preview.arguments!!.getString("idCardUrl"))
        // Waits for the image to load before tapping save.
        waitUntil { preview.binding.photoView.drawable is android.graphics.drawable.BitmapDrawable }
        preview.binding.titleText.performClick()
        waitUntil { toast() == "图片保存成功" }
        // The save inserts through the content resolver. Robolectric's shadow records the insert,
        // so its target URI and PNG MIME type can be checked.
        val saved = shadowOf(main.contentResolver).insertStatements.last()
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("image/png", saved.contentValues.getAsString(android.provider.MediaStore.Images.ImageColumns.MIME_TYPE))
    }

    // ---- tracking ----

    @Test
    fun trackingDetailShowsOnePagePerPackageAndCopiesItsNumber() {
        val main = startLoggedIn()
        val sn = byReceiver("钱七").str("orderSn")
        // the supplier has split the order into two packages
        val sent = ApiServiceHolder.apiService.sendLogistics(mapOf("orderSn" to sn, "packageList" to listOf(
            mapOf("companyName" to "顺丰速运", "trackingNumber" to "SF10001"),
            mapOf("companyName" to "中通快递", "trackingNumber" to "ZT20002")))).execute()
        // The call must answer code "0000" before the screens are checked.
        assertEquals("0000", sent.body()!!.code)

        val detail = main.detailOf(sn)
        assertEquals("2件包裹", detail.binding.tvPackageCount.text.toString())
        detail.binding.flExpress.performClick()
        val tracking = main.await<ExpressDetailFragment>()
        // One pager page per package. The tab strip must be shown for two.
        waitUntil { tracking.binding.viewPager.adapter?.count == 2 }
        idle(300)
        assertTrue(tracking.binding.tabLayout.isShown)
        assertEquals(2, tracking.binding.tabLayout.childCount)
        val pages = tracking.childFragmentManager.fragments.filterIsInstance<OrderTrackingDetailFragment>()
        assertEquals(2, pages.size)
        // Pages are told apart by their tag_index argument; 0 is the first package sent.
        val first = pages.first { it.arguments?.getInt("tag_index", 0) == 0 }.view!!
        assertEquals(listOf("物流公司：顺丰速运", "SF10001"), texts(first).filter { it.startsWith("物流公司") || it.startsWith("SF") })
        first.findViewById<View>(R.id.action_copy_tracking_number).performClick()
        assertEquals("SF10001", clipboard())
        assertEquals("复制成功", toast())
    }

    // ---- upload / modify tracking numbers ----

    @Test
    fun uploadingATrackingNumberShipsTheOrderAndTheListFollows() {
        val main = startLoggedIn()
        // A fresh order, so that shipping it leaves the seeded orders as the other tests expect
        // them.
        val sn = placedOrder()
        val orders = main.orders()
        // Counts are captured after placing the order and after the tab shows them, so the change
        // below is measured from this point.
        val counts = storeCounts()
        waitUntil { orders.counts() == counts }
        orders.list("").rows(sn).last().findViewById<View>(R.id.btnUploadNumber).performClick()
        val upload = main.await<UploadTrackingNumberFragment>()
        assertEquals("上传运单号", upload.binding.toolbar.title.toString())
        val segment = upload.segments().single()
        segment.fill(R.id.et_express_company, "顺丰速运")
        segment.fill(R.id.expressNumberEditText, "SF1234567890")
        upload.binding.expressView.findViewById<View>(R.id.tv_save).performClick()

        // Saving ships the order: its status turns "30" and exactly one package is recorded under
        // _packages.
        waitUntil { order(sn).str("status") == "30" }
        val pkg = order(sn).getAsJsonArray("_packages").single().asJsonObject
        assertEquals("顺丰速运" to "SF1234567890", pkg.str("companyName") to pkg.str("trackingNumber"))
        // The page closes itself after a successful save.
        waitUntil { main.page() !is UploadTrackingNumberFragment }
        val after = main.orders()
        waitUntil { after.counts() == storeCounts() }
        // Example: tab counts 12, 5, 4, 3 become 12, 4, 5, 3. One order moves from 未发货 to 已发货; the
        // other counts are not checked.
        assertEquals(counts[1].toInt() - 1 to counts[2].toInt() + 1, after.counts()[1].toInt() to after.counts()[2].toInt())
        assertEquals("修改运单号", texts(after.list("").rows(sn).last()).last())
        after.binding.tabLayout.getChildAt(1).performClick()
        assertFalse(after.list("20").adapter.data.any { it.orderSn == sn })
        after.binding.tabLayout.getChildAt(2).performClick()
        // Waited for because the shipped tab may still be refreshing its data.
        waitUntil { after.list("30").adapter.data.any { it.orderSn == sn } }
    }

    @Test
    fun trackingNumbersNeedACompanyANumberAndValidUrls() {
        val main = startLoggedIn()
        val sn = placedOrder()
        main.detailOf(sn).binding.tvUploadNumber.performClick()
        val upload = main.await<UploadTrackingNumberFragment>()
        val segment = upload.segments().single()
        val save = upload.binding.expressView.findViewById<View>(R.id.tv_save)
        // Each save waits 600 ms of real time and then expects its toast. The toast names the
        // first missing or invalid field in this order: company, number, query URL, the query
        // URL's form, then the ID-card upload URL's form.
        fun saveSays(text: String) {
            Thread.sleep(600)
            save.performClick()
            idle(300)
            assertEquals(text, toast())
        }
        saveSays("请输入物流公司")
        segment.fill(R.id.et_express_company, "本地快运")
        saveSays("请输入物流单号")
        segment.fill(R.id.expressNumberEditText, "BD556677")
        saveSays("请输入物流查询网址")
        segment.fill(R.id.et_tracking_query_url, "track here")
        saveSays("请输入合法的物流查询网址")
        // A refused save leaves the order unshipped.
        assertEquals("20", order(sn).str("status"))

        segment.fill(R.id.et_tracking_query_url, "https://track.example.com/q")
        // The ID-card URL is checked only after the other fields pass.
        segment.fill(R.id.et_id_card_url, "upload id")
        saveSays("请输入合法的身份证上传网址")
        assertEquals("20", order(sn).str("status"))

        segment.fill(R.id.et_id_card_url, "https://id.example.com/up")
        Thread.sleep(600)
        save.performClick()
        waitUntil { order(sn).str("status") == "30" }
        val pkg = order(sn).getAsJsonArray("_packages").single().asJsonObject
        // All four fields reach the stored package unchanged.
        assertEquals(listOf("本地快运", "BD556677", "https://track.example.com/q", "https://id.example.com/up"),
            listOf("companyName", "trackingNumber", "trackingUrl", "idCardUploadUrl").map { pkg.str(it) })
    }

    @Test
    fun leavingTheModifyPageWithChangesAsksFirst() {
        val main = startLoggedIn()
        val sn = byReceiver("赵六").str("orderSn")
        // A snapshot of the seeded packages, compared at the end to prove nothing was saved.
        val before = order(sn).getAsJsonArray("_packages")
        main.detailOf(sn).binding.tvUploadNumber.performClick()
        var modify = main.await<UploadTrackingNumberFragment>()
        assertEquals("修改运单号", modify.binding.toolbar.title.toString())
        val number = modify.segments().single().findViewById<EditText>(R.id.expressNumberEditText)
        // Modify mode fills the form with the existing tracking number.
        assertEquals(before[0].asJsonObject.str("trackingNumber"), number.text.toString())
        // unchanged: back leaves at once
        main.back()
        main.await<OrderDetailFragment>().binding.tvUploadNumber.performClick()
        modify = main.await<UploadTrackingNumberFragment>()
        modify.segments().single().fill(R.id.expressNumberEditText, "ZT99998888")
        // After a change, back asks instead of leaving, and confirming discards the edit.
        main.back()
        val ask = modify.dialog()
        assertTrue(texts(ask.requireView()).containsAll(listOf("确定返回吗？", "您的修改还没有保存，返回将会丢失")))
        ask.requireView().click("确定")
        main.await<OrderDetailFragment>()
        assertEquals(before, order(sn).getAsJsonArray("_packages"))
    }

    // ---- export ----

    private fun MainActivity.export(): ExportOrderFragment {
        // The orders tab's title text opens the export screen.
        orders().binding.titleText.performClick()
        return await()
    }

    /** Opens the start (or end) date wheel and returns it. */
    private fun ExportOrderFragment.dateWheel(start: Boolean): Pair<ViewDialogFragment, DateTimeYMDWheelPicker> {
        // footerText holds the start date and subtitleText the end date.
        Thread.sleep(600)
        (if (start) binding.footerText else binding.subtitleText).performClick()
        val d = dialog()
        return d to d.requireView().findViewById(R.id.wheel_view)
    }

    @Test
    fun exportSendsTheChosenOrdersToTheEmail() {
        val main = startLoggedIn()
        val export = main.export()
        // The email field starts filled with the account's address.
        assertEquals("supplier01@example.com", export.binding.editInput.text.toString())

        export.binding.detailText.performClick()
        // The status choices appear in a popup window, read through the application's shadow.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.click("已发货")
        assertEquals("已发货", export.binding.detailText.text.toString())

        // The start wheel opens six days back, as the footer check below shows. It moves one day
        // up unless that day is the 1st, when it moves down instead. Example: from on day 1
        // becomes day 2.
        val from = LocalDate.now().minusDays(6)
        val (dialog, wheel) = export.dateWheel(start = true)
        assertEquals("开始时间", dialog.requireView().findViewById<TextView>(R.id.title_text_view).text.toString())
        val up = from.dayOfMonth > 1
        wheel.dayWheel.tapRow(if (up) -1 else 1)
        dialog.requireView().click("确定")
        val chosen = if (up) from.minusDays(1) else from.plusDays(1)
        // The footer shows the ISO date followed by one space.
        assertEquals(chosen.toString() + " ", export.binding.footerText.text.toString())

        Thread.sleep(600)
        export.binding.titleText.performClick()
        val confirm = export.dialog()
        assertEquals("supplier01@example.com", confirm.requireView().findViewById<EditText>(R.id.edit_text_input).text.toString())
        confirm.requireView().click("确定")
        waitUntil { toast() == "发送成功" }
        val sent = store.exports().last()
        assertEquals("30" to "supplier01@example.com", sent.str("status") to sent.str("email"))
        // startTime is sent in milliseconds. Its seconds must equal local midnight of the chosen
        // day.
        assertEquals(chosen.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), sent.get("startTime").asLong / 1000)
    }

    @Test
    fun exportChecksTheEmailAndTheDates() {
        val main = startLoggedIn()
        val exports = store.exports().size
        val export = main.export()
        // An empty email is refused on the export tap, before any dialog appears.
        export.binding.editInput.setText("")
        Thread.sleep(600)
        export.binding.titleText.performClick()
        assertEquals("电子邮箱格式为空或不正确", toast())
        export.binding.editInput.setText("ops@example.com")

        // a start in January of the year before (the first year the wheel offers) is too far back
        val (dialog, wheel) = export.dateWheel(start = true)
        // Six taps two rows up move the month wheel twelve rows, which reaches its first month
        // from any start.
        wheel.yearWheel.tapRow(-1)
        repeat(6) { wheel.monthWheel.tapRow(-2) }
        dialog.requireView().click("确定")
        Thread.sleep(600)
        export.binding.titleText.performClick()
        assertEquals("时间范围超过180天", toast())

        // an end before the start is refused when confirming
        export.dateWheel(start = true).let { (d, w) -> w.yearWheel.tapRow(1); d.requireView().click("确定") }
        export.dateWheel(start = false).let { (d, w) -> w.yearWheel.tapRow(-1); d.requireView().click("确定") }
        Thread.sleep(600)
        export.binding.titleText.performClick()
        val confirm = export.dialog()
        assertEquals("ops@example.com", confirm.requireView().findViewById<EditText>(R.id.edit_text_input).text.toString())
        confirm.requireView().click("确定")
        assertEquals("下单截止时间必须大于或者等于下单开始时间", toast())
        // None of the refusals recorded an export.
        assertEquals(exports, store.exports().size)
    }
}
