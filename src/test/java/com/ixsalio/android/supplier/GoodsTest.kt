/*
 * Robolectric tests that drive the supplier app's goods screens from a logged-in main page, then
 * check each result twice: in the screen's adapter data and in the JSON records of the test
 * backend's store. Private extension helpers do the navigation. goodsTab opens the tab, list picks
 * a sub-tab and loads every page, row binds one row, and dialog finds the newest dialog. Other
 * helpers click a TextView by its exact text, type key by key, tap a wheel row and fire the
 * refresh listener. Each test calls startLoggedIn first, and some change the store with addGoods
 * before it. Because list scrolls to the end first, its adapter holds the full list before any
 * comparison with the store.
 */
package com.ixsalio.android.supplier

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.process.BaseListViewModel
import app.goods.edit.GoodsListFragment
import app.image.glide.loadImage
import app.main.order.ui.GoodsFragment
import app.ui.dialog2.ViewDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.JsonObject
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment
import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment
import com.ixsalio.android.supplier.ui.goods.ModifyPriceFragment
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment
import com.ixsalio.android.supplier.ui.main.MainActivity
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
import java.time.format.DateTimeFormatter

/** The goods jobs, each from the app's start against the backend stand-in. */
class GoodsTest : AppTest() {

    /**
     * A getter, not a stored value: each use asks TestBackend.server for its store again, so every
     * read sees the current goods and price requests.
     */
    private val store get() = TestBackend.server.store()

    // ---- screens ----

    /** The goods tab of the main page (its bottom button "商品"). */
    private fun MainActivity.goodsTab(): GoodsFragment {
        // Clicks the bottom button, then looks among page()'s child fragments; single() throws if
        // there is no GoodsFragment or more than one.
        findViewById<View>(R.id.line_two_left).performClick()
        idle(300)
        return page()!!.childFragmentManager.fragments.filterIsInstance<GoodsFragment>().single()
    }

    /** The list of sub-tab [i] (全部, 出售中, 仓库中, 已售完), tapped and scrolled through to its last page. */
    private fun GoodsFragment.list(i: Int): GoodsListFragment {
        // Taps tab i, then finds its list fragment among all the attached GoodsListFragments by
        // matching tabCode against tabKeys[i]; first throws if none matches yet.
        binding.tabs.getChildAt(i).performClick()
        idle(300)
        val list = childFragmentManager.fragments.filterIsInstance<GoodsListFragment>()
            .first { it.viewModel.tabCode == viewModel.tabKeys[i] }
        // Loads every page, so the adapter data can be compared with the whole store list and not
        // just its first page.
        list.binding.recyclerView.scrollToEnd(list.viewModel)
        return list
    }

    /**
     * Reads the count line of the four tabs, index 0 to 3; a tab that is not a ShadowGradientTab
     * throws a ClassCastException.
     */
    private fun GoodsFragment.subTitles() = (0..3).map { (binding.tabs.getChildAt(it) as ShadowGradientTab).subTitle }

    /** Once [vm]'s load is over, scrolls to the last row until the list has no further page. */
    private fun RecyclerView.scrollToEnd(vm: BaseListViewModel) {
        // The adapter must be a BaseQuickAdapter, because only that exposes loadMoreModule and
        // data.
        val a = adapter as BaseQuickAdapter<*, *>
        waitUntil {
            // Each pass of the wait scrolls to the last row, which lets the load-more module ask
            // for the next page. On an empty adapter, itemCount - 1 is -1, so coerceAtLeast turns
            // it into 0.
            scrollToPosition((a.itemCount - 1).coerceAtLeast(0))
            // Done only when no load is running and either load-more reports End or there is no
            // data at all; an empty list never reaches End, so it needs that second check.
            vm.loadingState.value == false && (a.loadMoreModule.loadMoreStatus == LoadMoreStatus.End || a.data.isEmpty())
        }
        idle(300)
    }

    private fun RecyclerView.row(position: Int): View {
        // Scrolls first so the row has a bound holder; the !! below throws if it still isn't laid
        // out after the 100 ms wait.
        scrollToPosition(position)
        idle(100)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun Fragment.dialog(): View {
        idle(300)
        // last() picks the most recently added ViewDialogFragment, so a dialog opened on top of
        // another is the one returned; requireView throws if it has no view.
        return childFragmentManager.fragments.filterIsInstance<ViewDialogFragment>().last().requireView()
    }

    private fun Fragment.dialogs() = childFragmentManager.fragments.filterIsInstance<ViewDialogFragment>()

    /**
     * Depth-first and pre-order: the view itself, then each child's whole subtree in child order.
     * The result is the order texts() and click() depend on.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts(): List<String> = all().filterIsInstance<TextView>().map { it.text.toString() }

    private fun View.click(text: String) {
        // texts() and the TextView filter walk the same all() list, so the index of the first
        // exact text match points at the same TextView. If no text matches, indexOf gives -1 and
        // the list lookup throws.
        texts().indexOf(text).let { all().filterIsInstance<TextView>()[it] }.performClick()
        idle(300)
    }

    /** Types [text] key by key, so the field's input filters see each key. */
    private fun EditText.type(text: String) = text.forEach { append(it.toString()) }

    private fun WheelView<*>.tapRow(rows: Int) {
        // Row height is height / visibleItems, and the tap lands rows rows below the center. For
        // example, height 300 with 5 visible items gives 60 per row, so rows = 2 taps at y = 150 +
        // 120 = 270.
        val y = height / 2f + rows * height / visibleItems.toFloat()
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make a tap and not a fling. The 500 ms
        // wait lets the wheel settle on the row.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width / 2f, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, width / 2f, y, 0))
        idle(500)
    }

    /**
     * A pull on the list let go past its distance: SwipeRefreshLayout then calls the listener the screen set
     * (a finger's drag, sent as touch events, doesn't get that far on this host).
     */
    private fun SwipeRefreshLayout.pull() {
        // Reads SwipeRefreshLayout's private mListener field, which holds the listener the screen
        // set. The cast throws if none was set, and a rename of that field in the library breaks
        // this helper.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    private fun toast(): String? {
        idle()
        // Returns the latest toast ever shown, or null if there was none. A later call without a
        // new toast returns the same older text again.
        return ShadowToast.getTextOfLatestToast()?.toString()
    }

    // ---- backend ----

    private fun JsonObject.str(key: String) = get(key).asString
    /**
     * Every SKU object of the item; the !! throws if the store has no goods with that spuId.
     */
    private fun skus(spuId: String) = store.goods(spuId)!!.getAsJsonArray("goodsProducts").map { it.asJsonObject }
    private fun status(spuId: String) = store.goods(spuId)!!.str("status")     // "10" on sale, "0" not

    // ---- goods tab: list by status ----

    @Test
    fun goodsTabListsEachStatusWithItsCountPageByPage() {
        store.addGoods(11)                                   // the warehouse now fills more than a page
        val goods = startLoggedIn().goodsTab()
        // names and labels are parallel lists in store order. The label at index k is the status
        // code that decides which sub-tab shows item k.
        val names = store.goodsItems().map { it.str("name") }
        val labels = store.goodsLabels()
        for (i in 0..3) {
            // Tab 0 expects every name, and tab i expects the names whose label is "$i". Order is
            // kept, so the screen must list items in store order.
            val want = names.filterIndexed { k, _ -> i == 0 || labels[k] == "$i" }
            assertEquals(want, goods.list(i).goodsAdapter.data.map { it.name })
        }
        // For example, with 14 items labeled 1, 2 or 3, the counts list is [14, count of "1",
        // count of "2", count of "3"], compared as text with the tab subtitles.
        val counts = listOf(names.size) + (1..3).map { i -> labels.count { it == "$i" } }
        // The counts are waited for rather than asserted, since they may come later than the
        // lists.
        waitUntil { goods.subTitles() == counts.map { "$it" } }

        // a pull reloads the list and the counts
        val warehouse = goods.list(2)
        // The item added here must come first in the store and carry label "2", as the next two
        // waits expect, so only the pull can make it show.
        store.addGoods(1)
        warehouse.binding.refreshLayout.pull()
        // The list is reloaded once its first row is the store's new first item.
        waitUntil { warehouse.goodsAdapter.data.first().name == store.goodsItems().first().str("name") }
        waitUntil { goods.subTitles()[2] == "${counts[2] + 1}" }
    }

    @Test
    fun goodsTabOpensPreviewSearchAndBatchShelving() {
        val main = startLoggedIn()
        val list = main.goodsTab().list(0)
        // Row 1 is used, so the reload check at the end reads a fixed position after the status
        // flips.
        val item = list.goodsAdapter.data[1]
        list.binding.recyclerView.row(1).performClick()
        val preview = main.await<GoodsPreviewFragment>()
        assertEquals(item.spuId, preview.requireArguments().getString("spuId"))
        // shelved or delisted there, the item is reloaded in the list (the event the preview posts)
        waitUntil { preview.viewModel.inStock.value != null }
        preview.binding.stateText.performClick()
        preview.dialog().click("确定")
        // The status flips in the store: "0" if the item was on sale, "10" if it wasn't.
        waitUntil { status(item.spuId) == (if (item.onShelves) "0" else "10") }
        main.back()
        // Row 1 of the list still open behind the preview shows the flipped state without a manual
        // reload.
        waitUntil { list.goodsAdapter.data[1].onShelves != item.onShelves }

        // The search icon and the label each open their own screen, which await confirms by type.
        main.goodsTab().binding.icon.performClick()
        main.await<SearchGoodsFragment>()
        main.back()

        main.goodsTab().binding.label.performClick()
        main.await<GoodsEditListFragment>()
    }

    // ---- shelve / delist one item ----

    @Test
    fun oneItemIsShelvedAndDelistedAfterItsConfirmDialog() {
        store.addGoods(1)                                    // a new item in the warehouse, first in the list
        val goods = startLoggedIn().goodsTab()
        val all = goods.list(0)
        val pos = 0
        val spuId = all.goodsAdapter.data[pos].spuId
        // The newly added item starts off sale, so the first tap asks to shelve it.
        assertFalse(all.goodsAdapter.data[pos].onShelves)

        all.binding.recyclerView.row(pos).findViewById<View>(R.id.btnUpDown).performClick()
        val up = all.dialog()
        assertTrue(up.texts().contains("您确定要上架该商品吗？"))
        // Cancel must leave the store untouched, still status "0".
        up.click("取消")
        assertEquals("0", status(spuId))

        all.binding.recyclerView.row(pos).findViewById<View>(R.id.btnUpDown).performClick()
        all.dialog().click("确定")
        waitUntil { all.goodsAdapter.data[pos].onShelves }       // reloaded in its place
        assertEquals("10", status(spuId))
        assertEquals("商品上架成功", toast())
        // A shelved row's button now offers to delist it.
        assertEquals("下架", all.binding.recyclerView.row(pos).findViewById<TextView>(R.id.btnUpDown).text.toString())

        // delisted under 出售中, it leaves that list, and the counts follow
        val onSale = goods.list(1)
        // indexOfFirst gives -1 if the item is missing from 出售中, and row(-1) then fails.
        val at = onSale.goodsAdapter.data.indexOfFirst { it.spuId == spuId }
        onSale.binding.recyclerView.row(at).findViewById<View>(R.id.btnUpDown).performClick()
        val down = onSale.dialog()
        assertTrue(down.texts().contains("您确定要下架该商品吗？"))
        down.click("确定")
        waitUntil { onSale.goodsAdapter.data.none { it.spuId == spuId } }
        assertEquals("0", status(spuId))
        // The on-sale count must drop to the store's number of items labeled "1".
        waitUntil { goods.subTitles()[1] == "${store.goodsLabels().count { it == "1" }}" }
    }

    // ---- quick stock edit ----

    @Test
    fun quickStockEditOfASingleSkuItemTakesAtMostFiveDigits() {
        val list = startLoggedIn().goodsTab().list(0)
        // The first item with no specs, which has a single SKU, so the quick dialog edits that SKU
        // directly.
        val pos = list.goodsAdapter.data.indexOfFirst { !it.hasSpec }
        val spuId = list.goodsAdapter.data[pos].spuId
        list.binding.recyclerView.row(pos).findViewById<View>(R.id.btnStock).performClick()
        val dialog = list.dialog()
        val input = dialog.findViewById<EditText>(R.id.et_input)

        // Confirming with an empty field shows a toast and saves nothing.
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("请输入库存", toast())
        // Seven keys go in but only the first five are kept, so the field takes at most five
        // digits.
        input.type("1234567")
        assertEquals("12345", input.text.toString())
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { list.goodsAdapter.data[pos].storeCount == "12345" }
        assertEquals("12345", skus(spuId).single().str("storeCount"))
        assertEquals("修改库存成功", toast())
        // The dialog closes after a successful save.
        assertTrue(list.dialogs().isEmpty())
    }

    // ---- batch shelve / delist ----

    @Test
    fun batchShelvingShelvesAndDelistsTheCheckedGoods() {
        store.addGoods(2)                                    // new goods in the warehouse
        val main = startLoggedIn()
        main.goodsTab().binding.label.performClick()
        val batch = main.await<GoodsEditListFragment>()
        batch.binding.recyclerView.scrollToEnd(batch.viewModel)
        // With nothing checked, batch shelving only shows a toast.
        batch.binding.tvBatchShelves.performClick()
        assertEquals("请先选择商品", toast())

        // the warehouse goods, all checked, go on sale together
        batch.binding.llMenu.performClick()
        // The filter menu is a PopupWindow, found through Robolectric's shadow of the application.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.click("仓库中")
        batch.binding.recyclerView.scrollToEnd(batch.viewModel)
        val ids = batch.adapter.data.map { it.spuId }
        // The batch list under 仓库中 holds exactly the store's label "2" items, in store order.
        assertEquals(store.goodsItems().filterIndexed { k, _ -> store.goodsLabels()[k] == "2" }.map { it.str("spuId") }, ids)
        batch.binding.tvCheckAll.performClick()
        assertTrue(batch.adapter.data.all { it.checked })
        // Real time passes, so the button's 500 ms single-tap guard, noted further down, lets the
        // next tap through.
        Thread.sleep(600)
        batch.binding.tvBatchShelves.performClick()
        batch.dialog().apply { assertTrue(texts().contains("您确定要上架选中的商品吗？")) }.click("确定")
        // Once shelved, the items leave the warehouse filter, so the list empties.
        waitUntil { batch.adapter.data.isEmpty() }             // none is left in the warehouse
        assertTrue(ids.all { status(it) == "10" })
        assertEquals("商品上架成功", toast())

        // under 全部, the first one checked goes off sale
        Thread.sleep(600)
        batch.binding.llMenu.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.click("全部")
        waitUntil { batch.adapter.data.isNotEmpty() }
        val first = batch.adapter.data[0].spuId
        // Tapping a row checks it; exactly one row must then be checked.
        batch.binding.recyclerView.row(0).performClick()
        assertTrue(batch.adapter.data[0].checked)
        assertEquals(1, batch.adapter.data.count { it.checked })
        Thread.sleep(600)
        batch.binding.tvBatchTakeOff.performClick()
        batch.dialog().apply { assertTrue(texts().contains("您确定要下架选中的商品吗？")) }.click("确定")
        // A delisted item shows label "2", the warehouse label.
        waitUntil { batch.adapter.data[0].statusLabel == "2" }
        assertEquals("0", status(first))

        // back on the goods tab, the list has reloaded
        main.back()
        val list = main.goodsTab().list(0)
        waitUntil { list.goodsAdapter.data.first { it.spuId == first }.statusLabel == "2" }
        // The other items shelved above stayed on sale; only the one delisted item went back to
        // the warehouse.
        assertFalse(list.goodsAdapter.data.any { it.spuId in ids && it.spuId != first && it.statusLabel == "2" })
    }

    // ---- goods search ----

    @Test
    fun searchFindsGoodsByKeywordWithTheItemActions() {
        val main = startLoggedIn()
        main.goodsTab().binding.icon.performClick()
        val search = main.await<SearchGoodsFragment>()
        // Searching with an empty field shows a toast instead of searching.
        search.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容", toast())

        search.binding.inputField.setText("维生素")
        search.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { search.adapter.data.isNotEmpty() }
        // Only one item matches this keyword.
        assertEquals(listOf("复合维生素片"), search.adapter.data.map { it.name })
        val spuId = search.adapter.data[0].spuId
        val rv = search.binding.listView

        rv.row(0).findViewById<View>(R.id.btnStock).performClick()
        val dialog = search.dialog()
        dialog.findViewById<EditText>(R.id.et_input).type("66")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // A stock save updates both the search row and the item's single SKU in the store.
        waitUntil { search.adapter.data[0].storeCount == "66" }
        assertEquals("66", skus(spuId).single().str("storeCount"))

        val on = search.adapter.data[0].onShelves
        rv.row(0).findViewById<View>(R.id.btnUpDown).performClick()
        search.dialog().click("确定")
        waitUntil { search.adapter.data[0].onShelves != on }
        // Shelving or delisting from search flips the store status the same way as in the goods
        // list.
        assertEquals(if (on) "0" else "10", status(spuId))

        rv.row(0).performClick()
        assertEquals(spuId, main.await<GoodsPreviewFragment>().requireArguments().getString("spuId"))
        main.back()
        // Taken from the binding again after back, so the row comes from the search screen's
        // current view.
        search.binding.listView.row(0).findViewById<View>(R.id.btnPrice).performClick()
        assertEquals(spuId, main.await<ModifyPriceFragment>().requireArguments().getString("spuId"))
    }

    // ---- supply-price change for SKUs ----

    private fun MainActivity.priceScreen(name: String): ModifyPriceFragment {
        val list = goodsTab().list(0)
        val pos = list.goodsAdapter.data.indexOfFirst { it.name == name }
        list.binding.recyclerView.row(pos).findViewById<View>(R.id.btnPrice).performClick()
        val price = await<ModifyPriceFragment>()
        // The spec options only exist once specLiveData holds a value; the extra wait lets their
        // views be laid out before tests click them.
        waitUntil { price.viewModel.specLiveData.value != null }
        idle(300)
        return price
    }

    @Test
    fun priceChangeRequestIsStoredForThePickedSkus() {
        val main = startLoggedIn()
        val spuId = store.goodsItems().first { it.str("name") == "纯棉圆领T恤" }.str("spuId")
        val price = main.priceScreen("纯棉圆领T恤")
        // This item's price is in 人民币, which the request later stores as CNY.
        assertEquals("人民币", price.binding.priceText.text.toString())
        // each pick works out its SKUs off the main thread: the next pick waits for the last one's
        for (v in listOf("白色", "M", "L")) {
            price.binding.listContainer.click(v)
            Thread.sleep(200)
            idle()
        }
        // Picking 白色, M and L gives two SKUs, one per size.
        waitUntil { price.skuAdapter.data.size == 2 }
        assertEquals(listOf("白色/M", "白色/L"), price.skuAdapter.data.map { it.specCombinationName })

        price.binding.searchEdit.type("12.345")              // 7.2 digits: the third decimal is refused
        assertEquals("12.34", price.binding.searchEdit.text.toString())
        // the start date: today and the next 7 days, the last one picked
        price.binding.titleText.performClick()
        val picker = price.dialog()
        val wheel = picker.all().filterIsInstance<WheelView<*>>().single()
        val day7 = LocalDate.now().plusDays(7)
        // The wheel lists eight dates, today plus 0 to 7 days, in the 年月日 pattern.
        assertEquals((0L..7).map { LocalDate.now().plusDays(it).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) }, wheel.data)
        // Four taps of two rows each move at least eight rows, which reaches the last of the eight
        // dates, day 7, as the assertion expects.
        repeat(4) { wheel.tapRow(2) }
        picker.click("确定")
        // The field shows the picked date as LocalDate.toString, year-month-day.
        assertEquals(day7.toString(), price.binding.titleText.text.toString())
        price.binding.inputEdit.setText("换季调价")
        // emptyText acts as the submit button on this screen.
        price.binding.emptyText.performClick()

        // One request per picked SKU, matched by spuId and remark.
        waitUntil { store.priceApps().count { it.str("_spuId") == spuId && it.str("remark") == "换季调价" } == 2 }
        val apps = store.priceApps().filter { it.str("remark") == "换季调价" }
        // The white SKUs are found by searching each SKU's JSON text for 白色.
        val white = skus(spuId).filter { it.toString().contains("白色") }.map { it.str("skuId") }
        assertEquals(white.toSet(), apps.map { it.str("_skuId") }.toSet())
        apps.forEach {
            assertEquals("12.34", it.str("supplyPriceAfter"))
            assertEquals("CNY", it.str("currencyAfter"))
            assertEquals("0", it.str("auditStatus"))
            // changeTime is the epoch milliseconds of local midnight on the picked day.
            assertEquals(day7.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli().toString(), it.str("changeTime"))
        }
        waitUntil { toast() == "申请成功" }
    }

    @Test
    fun priceChangeOfASingleSkuItemIsForItsOneSku() {
        val main = startLoggedIn()
        val goods = store.goodsItems().first { it.str("name") == "复合维生素片" }
        val price = main.priceScreen("复合维生素片")
        // The submit text shows the SKU's current price, and the currency label follows it.
        assertEquals("当前价格 $19.50", price.binding.submitText.text.toString())
        assertEquals("美元", price.binding.priceText.text.toString())
        // "18.8" is stored as "18.80", with two decimals.
        price.binding.searchEdit.type("18.8")
        price.binding.emptyText.performClick()
        waitUntil { store.priceApps().any { it.str("_spuId") == goods.str("spuId") && it.str("supplyPriceAfter") == "18.80" } }
        val app = store.priceApps().first { it.str("supplyPriceAfter") == "18.80" }
        assertEquals(skus(goods.str("spuId")).single().str("skuId"), app.str("_skuId"))
        assertEquals("USD", app.str("currencyAfter"))
        // With no date picked, the request starts at local midnight today.
        assertEquals(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli().toString(), app.str("changeTime"))
    }

    @Test
    fun priceChangeRulesAndThe1007InfoDialog() {
        val main = startLoggedIn()
        // Request count before any submit, so the end can prove nothing was added.
        val before = store.priceApps().size
        val price = main.priceScreen("保湿修护面霜")
        val submit = price.binding.emptyText
        fun submitted(message: String) {
            // Sleeps first so each tap falls outside the 500 ms guard, then waits for either the
            // expected toast or a dialog.
            Thread.sleep(600)                                // the button takes one tap in 500 ms
            submit.performClick()
            waitUntil { toast() == message || price.dialogs().isNotEmpty() }
        }
        submitted("请选择要设置的规格")
        assertEquals("请选择要设置的规格", toast())

        // The test expects the store to hold a pending request for this SKU already, which the
        // dialog later names.
        price.binding.listContainer.click("50ml")             // it has a pending request already
        waitUntil { price.skuAdapter.data.size == 1 }
        submitted("请输入价格")
        assertEquals("请输入价格", toast())
        // A typed 0 passes the input filter but is refused on submit.
        price.binding.searchEdit.type("0")
        submitted("价格必须大于0")
        assertEquals("价格必须大于0", toast())
        price.binding.searchEdit.setText("")
        // Thirteen keys go in, and the filter keeps seven integer digits and two decimals.
        price.binding.searchEdit.type("123456789.999")       // 7 digits, then 2 decimals
        assertEquals("1234567.99", price.binding.searchEdit.text.toString())

        // All field checks pass here, so the info dialog read next is what ends the wait.
        submitted("")
        val info = price.dialog().texts()
        assertTrue(info.toString(), info.any { it.startsWith("以下规格已有待审核的改价申请") && it.contains("50ml") })
        // The pending request blocks the submit, so the store gains no request.
        assertEquals(before, store.priceApps().size)
    }

    // ---- inventory of multi-spec goods ----

    @Test
    fun inventoryOfAMultiSpecItemSetsThePickedSkus() {
        val main = startLoggedIn()
        val list = main.goodsTab().list(0)
        val pos = list.goodsAdapter.data.indexOfFirst { it.name == "混合坚果礼盒" }
        val spuId = list.goodsAdapter.data[pos].spuId
        // Maps whether a SKU's JSON mentions 盐焗 to its stock. If several SKUs share a key,
        // associate keeps the last one.
        val before = skus(spuId).associate { it.toString().contains("盐焗") to it.str("storeCount") }
        list.binding.recyclerView.row(pos).findViewById<View>(R.id.btnStock).performClick()
        val inv = main.await<ModifyInventoryFragment>()
        // This item shows a single spec group.
        waitUntil { inv.binding.container.childCount == 1 }

        inv.binding.emptyText.performClick()
        assertEquals("请选择要设置的规格", toast())
        inv.binding.container.click("盐焗")
        waitUntil { inv.goodsAdapter.data.size == 1 }
        inv.binding.searchInput.type("123456")
        // The sixth digit is refused, leaving five.
        assertEquals("12345", inv.binding.searchInput.text.toString())
        Thread.sleep(600)
        inv.binding.emptyText.performClick()

        waitUntil { inv.goodsAdapter.data[0].storeCount == "12345" }
        assertEquals("修改库存成功", toast())
        val after = skus(spuId).associate { it.toString().contains("盐焗") to it.str("storeCount") }
        // Only the picked SKU's stock changes; the others keep their old value.
        assertEquals(mapOf(true to "12345", false to before[false]), after)
    }

    // ---- goods images ----

    @Test
    fun anImageAddressThatIsNoUrlIsHandedToTheLoaderAsGiven() {
        val main = startLoggedIn()
        ImageView(main).apply {
            // Nothing is asserted: the test passes if these calls and the wait that follows throw
            // nothing.
            loadImage("http//img.example/a.png", 60f, 60f)
            loadImage("http//img.example/a.png", widthAndHeightOrignal = true)
        }
        idle(100)
    }
}
