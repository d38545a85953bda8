package com.ixsalio.android.supplier

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import com.ixsalio.android.supplier.ui.goods.editor.BrandSelectFragment
import com.ixsalio.android.supplier.ui.goods.editor.CountrySelectFragment
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsDetailFragment
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment
import com.ixsalio.android.supplier.ui.goods.editor.GoodsClassFragment
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Specs and SKUs, brand, origin country, class and detail, reached from the add form. */
class GoodsEditorSpecTest : EditorPages() {

    @Test
    fun specsAndSkusAreEditedCheckedAndWrittenBackToTheForm() {
        val main = openAddForm()
        main.formBinding().agreeCheckBox.performClick()   // 多规格
        main.formBinding().remarkFrame.performClick()
        val spec = main.pageOf<EditGoodsSpecFragment>()
        spec.binding.headerFrame.performClick()          // + 添加规格
        dialogIn(spec).requireView().apply {
            tapText("颜色"); tapText("尺码"); tapText("容量")
            assertEquals("最多选择两个规格", toast())
            tapText("尺码")
            clickText("确定")
        }
        spec.requireView().apply { clickText("+ 添加规格值"); clickText("+ 添加规格值"); clickText("+ 添加规格值") }
        spec.requireView().inputs("规格值").zip(listOf("红色", "蓝色", "绿色")).forEach { (e, v) -> e.setText(v) }
        spec.requireView().allWithId(R.id.ivDelItem).last().performClick()   // 绿色 goes again
        spec.binding.countText.performClick()
        assertEquals("请添加规格图片", toast())
        spec.requireView().allWithId(R.id.ivValueImage).forEach {
            it.performClick()
            pickFromAlbum(main, spec)
        }
        val values = spec.specAdapter.data.single().valueList
        waitUntil { values.size == 2 && values.all { uploaded(it.imageEntity) } }
        spec.binding.titleText.performClick()             // 批量设置
        dialogIn(spec).requireView().apply {
            findViewById<EditText>(R.id.etName).setText("30")
            findViewById<EditText>(R.id.etPrice).setText("50")
            clickText("确定")
        }
        spec.binding.countText.performClick()
        assertEquals("请输入统一零售价", toast())
        spec.requireView().inputs("请输入统一零售价").zip(listOf("45", "20")).forEach { (e, v) -> e.setText(v) }
        spec.binding.countText.performClick()
        assertEquals("统一零售价不能小于供货价", toast())
        spec.requireView().inputs("请输入统一零售价")[1].setText("48")
        spec.requireView().inputs("请输入商家货品编号").forEach { it.setText("C-1") }
        spec.binding.countText.performClick()
        assertEquals("您所填写的商家货品编号有重复，请检查", toast())
        spec.requireView().inputs("请输入商家货品编号")[1].setText("C-2")
        spec.requireView().inputs("请输入供货价")[1].setText("32.5")
        spec.binding.countText.performClick()                      // 保存
        val form = main.form()
        val graph = form.attributesViewModel
        assertEquals(listOf("红色", "蓝色"), graph.specList.single().goodsSpecItems.map { it.specValue })
        assertTrue(graph.specList.single().goodsSpecItems.all { it.imageUrl.startsWith(TestBackend.server.baseUrl()) })
        assertEquals(listOf(listOf("30", "50", "45", "C-1"), listOf("32.5", "50", "48", "C-2")),
            graph.skuList.map { listOf(it.price, it.storeCount, it.unifiedPrice, it.supplierSkuCode) })
        assertEquals("已设置", main.formBinding().priceView.text.toString())
    }

    @Test
    fun theCommissionRatioOfTheSkusIsAtMost100() {
        val main = openAddForm()
        main.formBinding().agreeCheckBox.performClick()
        main.formBinding().remarkFrame.performClick()
        val spec = main.pageOf<EditGoodsSpecFragment>()
        spec.binding.headerFrame.performClick()
        dialogIn(spec).requireView().apply { clickText("颜色"); clickText("确定") }
        spec.requireView().clickText("+ 添加规格值")
        spec.binding.checkBox.performClick()              // 分销返佣
        spec.binding.subtitleText.performClick()          // 返佣比例
        val dialog = dialogIn(spec).requireView()
        dialog.clickText("自定义返佣比例")
        dialog.findViewById<EditText>(R.id.et_ratio).setText("120")
        dialog.clickText("确定")
        assertEquals("返佣比例最大为100", toast())
        dialog.findViewById<EditText>(R.id.et_ratio).setText("15")
        dialog.clickText("确定")
        assertEquals(listOf("15"), spec.skuAdapter.data.map { it.commissionRatio.get() })
        assertEquals("15", spec.graphViewModel.commissionRate.value)
    }

    @Test
    fun theCommissionRatiosOfTheSkusStayPercentagesAfterAPreview() {
        val main = openPreview("混合坚果礼盒")
        main.pageOf<GoodsPreviewFragment>().binding.tvEdit.performClick()
        waitUntil { main.form().viewModel.goodsName.value == "混合坚果礼盒" }
        idle(300)
        main.formBinding().remarkFrame.performClick()
        var spec = main.pageOf<EditGoodsSpecFragment>()
        spec.binding.checkBox.performClick()              // 分销返佣
        spec.binding.subtitleText.performClick()          // 返佣比例
        dialogIn(spec).requireView().apply {
            clickText("自定义返佣比例")
            findViewById<EditText>(R.id.et_ratio).setText("15")
            clickText("确定")
        }
        spec.requireView().inputs("请输入统一零售价").forEach { it.setText("99") }
        spec.binding.countText.performClick()             // 保存
        main.form()
        main.formBinding().titleText.performClick()       // 预览 builds the goods with fractions
        main.pageOf<GoodsPreviewFragment>()
        main.onBackPressedDispatcher.onBackPressed()
        main.form()
        clickAgain(main.formBinding().remarkFrame)
        spec = main.pageOf<EditGoodsSpecFragment>()
        assertEquals(listOf("15", "15"), spec.skuAdapter.data.map { it.commissionRatio.get() })
    }

    @Test
    fun brandsAreFoundBySearchOrTheirInitialAndThePickShowsOnTheForm() {
        val main = openAddForm()
        main.formBinding().avatarFrame.performClick()
        val brands = main.pageOf<BrandSelectFragment>()
        val list = brands.binding.recyclerView
        waitUntil { brands.adapter.data.size == 8 }
        val index = brands.binding.letterIndex
        val y = index.height * 13.5f / 27   // "N", the 14th of A-Z and #
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, index.width / 2f, y, 0))
        idle(100)
        assertTrue((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
        brands.binding.searchInput.setText("No")
        idle(100)
        assertEquals(listOf("Northfield", "Nova Kids"), brands.adapter.data.map { it.name })
        assertEquals(View.GONE, index.visibility)
        brands.requireView().clickText("Nova Kids")
        assertEquals("Nova Kids", main.formBinding().tagView2.text.toString())
        assertEquals("107", main.form().attributesViewModel.brand)
    }

    @Test
    fun anOriginCountryIsFoundBySearchAndShowsOnTheForm() {
        val main = openAddForm()
        main.formBinding().noteFrame.performClick()
        val countries = main.pageOf<CountrySelectFragment>()
        waitUntil { countries.countryAdapter.data.size == 9 }
        countries.binding.searchInput.setText("国")
        idle(100)
        assertEquals(listOf("德国", "法国", "韩国", "美国", "英国", "中国"), countries.countryAdapter.data.map { it.name })
        countries.requireView().clickText("韩国")
        assertEquals("韩国", main.formBinding().subtitleView.text.toString())
        assertEquals("KR", main.form().attributesViewModel.category)
    }

    @Test
    fun onlyALastLevelClassCanBePicked() {
        val main = openAddForm()
        main.formBinding().nameFrame.performClick()
        val classes = main.pageOf<GoodsClassFragment>()
        classes.requireView().clickText("服饰鞋包")
        classes.requireView().clickText("箱包")            // a second-level class: nothing happens
        assertTrue(main.page() is GoodsClassFragment)
        classes.requireView().tapText("双肩包")
        assertEquals("双肩包", main.formBinding().tagView3.text.toString())
        assertEquals("030201", main.form().attributesViewModel.description)
    }

    @Test
    fun theDetailEditorUploadsItsImagesAndWritesTheBlocksBack() {
        val main = openAddForm()
        main.formBinding().addressFrame.performClick()
        val detail = main.pageOf<EditGoodsDetailFragment>()
        val first = detail.binding.editor.contentLayout.getChildAt(0) as EditText
        first.requestFocus()
        first.setText("纯棉面料")
        first.setSelection(first.length())
        detail.binding.titleView.performClick()            // 添加图片
        pickFromAlbum(main, detail)
        waitUntil { detail.binding.editor.getData().size == 3 }
        (detail.binding.editor.contentLayout.getChildAt(2) as EditText).setText("可机洗")
        detail.binding.detailView.performClick()           // 完成
        val form = main.form()
        val blocks = form.attributesViewModel.goodsDetailLiveData.value!!
        assertEquals(listOf("2", "1", "2"), blocks.map { it.type })
        assertEquals(listOf("纯棉面料", "可机洗"), blocks.filter { it.type == "2" }.map { it.content })
        assertTrue(blocks[1].content.startsWith(TestBackend.server.baseUrl() + "supplier-images/"))
        assertEquals("已添加", main.formBinding().tagView1.text.toString())
    }

    @Test
    fun anImageOfTheDetailIsReplacedAndDeleted() {
        val main = openAddForm()
        main.formBinding().addressFrame.performClick()
        val detail = main.pageOf<EditGoodsDetailFragment>()
        val editor = detail.binding.editor
        (editor.contentLayout.getChildAt(0) as EditText).apply { requestFocus(); setText("上"); setSelection(1) }
        detail.binding.titleView.performClick()
        pickFromAlbum(main, detail)
        fun image() = editor.getData()[1] as ImageUploadEntity
        waitUntil { editor.getData().size == 3 && uploaded(image()) }
        (editor.contentLayout.getChildAt(2) as EditText).setText("下")
        val first = image().imageHttpUrl
        editor.contentLayout.getChildAt(1).performClick()
        menu().clickText("替换图片")
        pickFromAlbum(main, detail)
        waitUntil { uploaded(image()) && image().imageHttpUrl != first }
        editor.contentLayout.getChildAt(1).performClick()
        menu().clickText("删除图片")
        assertEquals(listOf<Any>("上下"), editor.getData())
        detail.binding.detailView.performClick()           // 完成
        assertEquals(listOf("上下"), main.form().attributesViewModel.goodsDetailLiveData.value!!.map { it.content })
    }

    private fun menu(): View {
        idle(100)
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }
}
