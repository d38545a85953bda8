package com.ixsalio.android.supplier

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExpressGoodsEditBinding
import com.google.gson.JsonObject
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import com.ixsalio.android.supplier.ui.goods.editor.BrandSelectFragment
import com.ixsalio.android.supplier.ui.goods.editor.CountrySelectFragment
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import com.ixsalio.android.supplier.ui.goods.editor.GoodsClassFragment
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment
import com.ixsalio.android.supplier.ui.main.MainActivity
import com.zyyoona7.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Ways through the goods editor's screens shared by its two test classes: the current
 * page, dialogs, texts, the image picker answered with an image put into the media store.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class EditorPages : AppTest() {

    fun MainActivity.page(): Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
        ?.childFragmentManager?.primaryNavigationFragment

    inline fun <reified T : Fragment> MainActivity.pageOf(): T {
        waitUntil { page() is T && page()!!.view != null }
        idle(300)
        return page() as T
    }

    fun MainActivity.form() = pageOf<EditGoodsFragment>()
    fun MainActivity.formBinding() = form().binding as ExpressGoodsEditBinding

    /** Visible texts under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun View.findText(text: String): View? = when {
        this is TextView && this.text?.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /** The shown EditTexts under [view] whose hint is [hint], in layout order. */
    fun View.inputs(hint: String): List<EditText> = when {
        this is EditText && this.hint?.toString() == hint && isShown -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).inputs(hint) }
        else -> emptyList()
    }

    /** Lists' rows and some buttons take one tap in 500 ms: taps one after another wait that long. */
    fun View.tapText(text: String) {
        Thread.sleep(600)
        clickText(text)
    }

    /** The shown views under [view] with [id], in layout order. */
    fun View.allWithId(id: Int): List<View> = when {
        !isShown -> emptyList()
        this.id == id -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allWithId(id) }
        else -> emptyList()
    }

    /** Clicks the view showing [text], or its nearest clickable ancestor. */
    fun View.clickText(text: String) {
        runCatching { waitUntil(5_000) { findText(text) != null } }
        var v: View? = findText(text) ?: error("no \"$text\" in ${texts(this)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idle(100)
    }

    /** The newest dialog open in [fragment]'s child fragment manager. */
    fun dialogIn(fragment: Fragment): DialogFragment {
        waitUntil { fragment.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        idle(100)
        return fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.view != null }
    }

    /** Turns the wheel of the picker dialog open in [fragment] to [item] and confirms. */
    fun pickInWheel(fragment: Fragment, item: String) {
        val dialog = dialogIn(fragment)
        val wheel = findWheel(dialog.requireView())!!
        wheel.setSelectedItemPosition(wheel.data.map { it.toString() }.indexOf(item))
        dialog.requireView().clickText("确定")
    }

    private fun findWheel(v: View): WheelView<*>? = when (v) {
        is WheelView<*> -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWheel(v.getChildAt(it)) }
        else -> null
    }

    fun pngBytes(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** A small PNG put into the media store, readable through the ContentResolver as the picker reads it. */
    fun mediaImage(bytes: ByteArray = pngBytes()): Uri {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "goods.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        })!!
        shadowOf(resolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        return uri
    }

    /** In the photo source sheet that [host] opened: 从相册选择, and the album answers with a new media-store image. */
    fun pickFromAlbum(main: MainActivity, host: Fragment, image: Uri = mediaImage()) {
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        dialogIn(host).requireView().clickText("从相册选择")
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(image))
        idle(100)
    }

    /** Taps the add tile of the form's image grid and picks one image from the album. */
    fun addFormImage(main: MainActivity, image: Uri = mediaImage()) {
        val form = main.form()
        form.binding.itemList.findViewHolderForAdapterPosition(form.imageAdapter.itemCount - 1)!!
            .itemView.findViewById<View>(R.id.iv).performClick()
        pickFromAlbum(main, form, image)
    }

    /** The form's buttons take one click in 500 ms. */
    fun clickAgain(view: View) {
        Thread.sleep(600)
        view.performClick()
    }

    fun toast(): String? {
        idle(100)
        return ShadowToast.getTextOfLatestToast()
    }

    fun uploaded(image: ImageUploadEntity?) = image?.status == ImageUploadEntity.STATUS.SUCCESS

    fun openAddForm(): MainActivity {
        val main = startLoggedIn()
        main.findViewById<View>(R.id.time_info).performClick()
        main.form()
        return main
    }

    private fun shownLists(v: View): List<RecyclerView> = when {
        !v.isShown -> emptyList()
        v is RecyclerView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { shownLists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Scrolls the shown lists under [root] until a row shows [text]. */
    fun scrollTo(root: View, text: String) {
        runCatching { waitUntil(5_000) { shownLists(root).any { (it.adapter?.itemCount ?: 0) > 0 } } }
        for (list in shownLists(root)) for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            if (root.findText(text) != null) return
            list.scrollToPosition(i)
            idle(50)
        }
    }

    /** From the goods tab, the preview of the goods item named [name]. */
    fun openPreview(name: String): MainActivity {
        val main = startLoggedIn()
        main.findViewById<View>(R.id.line_two_left).performClick()
        scrollTo(main.window.decorView, name)
        main.window.decorView.clickText(name)
        main.pageOf<GoodsPreviewFragment>()
        return main
    }

    fun storedGoods(name: String): JsonObject? =
        TestBackend.server.store().goodsItems().firstOrNull { it.get("name").asString == name }
}

/** The goods form, the preview and the image pick and upload, from the app's start. */
class GoodsEditorTest : EditorPages() {

    @Test
    fun addingGoodsFillsTheFormAndPutsItOnSaleOnceTheImageIsUploaded() {
        val main = openAddForm()
        main.formBinding().nameEdit.setText("测试商品")
        addFormImage(main)
        main.formBinding().zipFrame.performClick()
        dialogIn(main.form()).requireView().apply { clickText("海淘商品"); clickText("确定") }
        main.formBinding().avatarFrame.performClick()
        main.pageOf<BrandSelectFragment>().requireView().clickText("Blue Harbor")
        main.formBinding().nameFrame.performClick()
        main.pageOf<GoodsClassFragment>().requireView().apply { clickText("食品保健"); clickText("维生素") }
        main.formBinding().noteFrame.performClick()
        main.pageOf<CountrySelectFragment>().requireView().clickText("日本")
        val b = main.formBinding()
        b.submitFrame.performClick()
        pickInWheel(main.form(), "杭州直邮仓")
        b.emailFrame.performClick()
        pickInWheel(main.form(), "EMS国际")
        b.zipEdit.setText("9.1")
        b.agreementFrame.performClick()
        pickInWheel(main.form(), "美元")
        b.addressEdit.setText("25.5")
        b.noteEdit.setText("39")
        b.remarkEdit.setText("100")
        b.phoneEdit.setText("300")
        b.emailEdit.setText("6901234567890")
        b.lengthInput.setText("备注一")
        b.remarkInput.setText("微信文案")
        idle(100)
        assertEquals(listOf("海淘商品", "Blue Harbor", "维生素", "杭州直邮仓", "日本", "EMS国际", "美元"),
            listOf(b.goodsTypeView, b.tagView2, b.tagView3, b.titleView, b.subtitleView, b.nameView, b.volumeView).map { it.text.toString() })
        b.leftButton.performClick()   // 立即上架, waiting for the upload
        waitUntil { storedGoods("测试商品") != null }
        val saved = storedGoods("测试商品")!!
        assertEquals("10", saved.get("status").asString)
        assertEquals(listOf("3", "103", "020101", "2", "JP", "4", "0.091", "USD", "备注一", "微信文案"),
            listOf("goodsLabel", "goodsBrandId", "goodsClassificationCode", "warehouseId", "sourceCountryCode",
                "expressId", "crossBorderTaxRatio", "currencyCode", "supplierRemark", "weiXinText").map { saved.get(it).asString })
        val sku = saved.getAsJsonArray("goodsProducts").single().asJsonObject
        assertEquals(listOf("25.50", "100", "300", "6901234567890", "39"),
            listOf("price", "storeCount", "weight", "barCode", "unifiedPrice").map { sku.get(it).asString })
        val url = saved.getAsJsonArray("imageUrls").single().asString
        val prefix = TestBackend.server.baseUrl() + "supplier-images/"
        assertTrue(url, url.startsWith(prefix))
        assertNotNull(TestBackend.server.store().`object`(url.removePrefix(TestBackend.server.baseUrl())))
        waitUntil { main.page() !is EditGoodsFragment }
    }

    @Test
    fun editingFromThePreviewLoadsTheSavedItemAndPutsItInTheWarehouse() {
        val skuId = storedGoods("复合维生素片")!!.getAsJsonArray("goodsProducts").single().asJsonObject.get("skuId").asString
        val main = openPreview("复合维生素片")
        main.pageOf<GoodsPreviewFragment>().binding.tvEdit.performClick()
        val form = main.form()
        waitUntil { form.viewModel.goodsName.value == "复合维生素片" }
        idle(300)
        val b = main.formBinding()
        assertEquals("编辑商品", b.toolbar.title.toString())
        assertEquals(listOf("复合维生素片", "19.50", "200"), listOf(b.nameEdit, b.addressEdit, b.remarkEdit).map { it.text.toString() })
        assertEquals(listOf("维生素", "美国", "美元"), listOf(b.tagView3, b.subtitleView, b.volumeView).map { it.text.toString() })
        b.nameEdit.setText("复合维生素片 90粒")
        b.hintText.performClick()   // 放入仓库: the delivery needs a tax ratio, the account a retail price
        assertEquals("当前物流开启了税率，请输入", toast())
        b.zipEdit.setText("9")
        clickAgain(b.hintText)
        assertEquals("请输入统一零售价", toast())
        b.noteEdit.setText("29.9")
        clickAgain(b.hintText)
        waitUntil { storedGoods("复合维生素片 90粒") != null }
        val saved = storedGoods("复合维生素片 90粒")!!
        assertEquals(listOf("0", "2"), listOf(saved.get("status").asString, saved.get("version").asString))
        val sku = saved.getAsJsonArray("goodsProducts").single().asJsonObject
        assertEquals(listOf(skuId, "19.50", "200", "500", "SUP-1", "29.9"),
            listOf("skuId", "price", "storeCount", "weight", "supplierSkuCode", "unifiedPrice").map { sku.get(it).asString })
        assertEquals(1, saved.getAsJsonArray("imageUrls").size())
    }

    @Test
    fun theFormSaysWhatIsMissingBeforeSaving() {
        val main = openAddForm()
        val b = main.formBinding()
        b.leftButton.performClick()
        assertEquals("请输入商品名称", toast())
        b.nameEdit.setText("缺东少西")
        clickAgain(b.leftButton)
        assertEquals("请添加至少一张商品图片", toast())
        addFormImage(main)
        waitUntil { main.form().viewModel.imageList.size == 2 }
        clickAgain(main.formBinding().leftButton)
        assertEquals("请选择商品品牌", toast())
        assertEquals(null, storedGoods("缺东少西"))
    }

    @Test
    fun leavingTheAddFormAsksFirst() {
        val main = openAddForm()
        main.formBinding().nameEdit.setText("半途而废")
        main.onBackPressedDispatcher.onBackPressed()
        val dialog = dialogIn(main.form())
        assertTrue(texts(dialog.requireView()).contains("确定退出新增商品？"))
        dialog.requireView().clickText("取消")
        assertTrue(main.page() is EditGoodsFragment)
        main.onBackPressedDispatcher.onBackPressed()
        dialogIn(main.form()).requireView().clickText("确定")
        waitUntil { main.navController.currentDestination?.id == R.id.homePageFragment }
        assertEquals(null, storedGoods("半途而废"))
    }

    @Test
    fun previewOfTheFormShowsItsGoodsWithTheDetailHtml() {
        val main = openAddForm()
        main.formBinding().nameEdit.setText("预览商品")
        main.formBinding().addressEdit.setText("12")
        addFormImage(main)
        main.formBinding().titleText.performClick()   // 预览
        val preview = main.pageOf<GoodsPreviewFragment>()
        waitUntil { preview.binding.productTitleText.text.toString() == "预览商品" }
        waitUntil { shadowOf(preview.binding.webView).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(preview.binding.webView).lastLoadDataWithBaseURL.data.contains("<body>"))
    }

    @Test
    fun aPreviewWhoseImageRetryFailsEndsItsWaitAndTheNextRetryOpensIt() {
        var readable = false
        val image = mediaImage()
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(image) {
            if (readable) ByteArrayInputStream(pngBytes()) else object : InputStream() {
                override fun read(): Int = throw IOException("unreadable")
            }
        }
        val main = openAddForm()
        main.formBinding().nameEdit.setText("重传商品")
        main.formBinding().addressEdit.setText("12")
        addFormImage(main, image)
        val form = main.form()
        waitUntil { form.viewModel.imageList[0].status == ImageUploadEntity.STATUS.FAILED }
        main.formBinding().titleText.performClick()   // 预览: the retry fails as well
        waitUntil { form.viewModel.loadingLiveData.value == true }
        waitUntil { form.viewModel.loadingLiveData.value == false }
        assertTrue(main.page() is EditGoodsFragment)
        readable = true
        clickAgain(main.formBinding().titleText)      // the next retry uploads it
        val preview = main.pageOf<GoodsPreviewFragment>()
        waitUntil { preview.binding.productTitleText.text.toString() == "重传商品" }
        assertTrue(uploaded(form.viewModel.imageList[0]))
    }

    @Test
    fun thePreviewShowsASavedItemWithItsSkusAndDelistsIt() {
        val main = openPreview("纯棉圆领T恤")
        val preview = main.pageOf<GoodsPreviewFragment>()
        waitUntil { preview.binding.productTitleText.text.toString() == "纯棉圆领T恤" }
        assertEquals(1, preview.binding.bannerPager.adapter!!.itemCount)
        preview.binding.llSpec.performClick()              // the SKU selector, on 白色 M
        idle(500)
        val price = preview.requireView().findViewById<TextView>(R.id.tv_sku_price)
        assertEquals("¥39.90", price.text.toString())
        preview.requireView().clickText("黑色")
        idle(500)
        preview.requireView().clickText("M")
        waitUntil { price.text.toString() == "¥42.90" }
        assertEquals("库存：20", preview.requireView().findViewById<TextView>(R.id.tv_sku_stock).text.toString())
        main.onBackPressedDispatcher.onBackPressed()
        idle(500)
        preview.binding.stateText.performClick()
        dialogIn(preview).requireView().clickText("确定")
        waitUntil { storedGoods("纯棉圆领T恤")!!.get("status").asString == "0" }
    }

    @Test
    fun aPhotoFromTheCameraIsUploadedAndADeletedImageLeavesTheGrid() {
        val main = openAddForm()
        val form = main.form()
        form.binding.itemList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv).performClick()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        dialogIn(form).requireView().clickText("拍照")
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        main.contentResolver.openOutputStream(output)!!.use { it.write(pngBytes()) }
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil { form.viewModel.imageList.size == 2 && uploaded(form.viewModel.imageList[0]) }
        addFormImage(main)
        waitUntil { form.viewModel.imageList.size == 3 && uploaded(form.viewModel.imageList[1]) }
        val second = form.viewModel.imageList[1].imageHttpUrl!!
        idle(300)
        form.binding.itemList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        idle(300)
        assertEquals(listOf(second, null), form.viewModel.imageList.map { it.imageHttpUrl })
        assertEquals(2, form.binding.itemList.adapter!!.itemCount)
        assertNotNull(TestBackend.server.store().`object`(second.removePrefix(TestBackend.server.baseUrl())))
    }

    @Test
    fun aPictureOver10MbIsCompressedBeforeItsUpload() {
        val random = java.util.Random(7)
        val big = ByteArrayOutputStream().also { out ->
            Bitmap.createBitmap(2000, 1600, Bitmap.Config.ARGB_8888).apply {
                setPixels(IntArray(2000 * 1600) { random.nextInt() or 0xFF000000.toInt() }, 0, 2000, 0, 0, 2000, 1600)
            }.compress(Bitmap.CompressFormat.PNG, 100, out)
        }.toByteArray()
        assertTrue(big.size > 10 * 1024 * 1024)
        val main = openAddForm()
        addFormImage(main, mediaImage(big))
        val images = main.form().viewModel.imageList
        waitUntil(60_000) { images.size == 2 && uploaded(images[0]) }
        val image = images[0]
        val stored = TestBackend.server.store().`object`(image.imageHttpUrl!!.removePrefix(TestBackend.server.baseUrl()))!!
        assertTrue(image.imageHttpUrl!!.endsWith(".jpeg"))
        assertTrue(stored.size <= 10 * 1024 * 1024)
    }
}
