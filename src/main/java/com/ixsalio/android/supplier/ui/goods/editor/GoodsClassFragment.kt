/*
 * Builds the goods-category picker of the add-goods flow from two lists: firstList shows category
 * tabs through listAdapter, and secondList shows items in a three-column grid through gridAdapter.
 * Tab taps, item taps, grid span sizes and resultLiveData updates from the page-scoped
 * GoodsClassViewModel are each handled by a helper object that is given this fragment. Page
 * statistics come from initContent and pageType2.
 */
package com.ixsalio.android.supplier.ui.goods.editor

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.core.StatPageActivity
import app.core.process.BaseViewModel
import app.goods.editor.CategoryItemAdapter
import app.goods.editor.CategoryTabAdapter
import app.goods.editor.GoodsClassClickListener
import app.goods.editor.GoodsClassObserver
import app.goods.editor.GoodsClassTabClickListener
import app.goods.editor.GoodsClassViewModel
import app.goods.editor.GoodsEditViewModel
import app.goods.editor.GridSpanSizeLookup
import app.oss.upload.CoroutineUtils
import app.ui.binding.ToolbarListBinding
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

/**
 * 添加商品页[商品分类]
 */
class GoodsClassFragment : StatPageActivity<ToolbarListBinding, BaseViewModel>() {

    companion object {

        const val defaultIndex = 0

    }

    // 布局ID
    override fun getLayoutId() = R.layout.hc_goods_class_list

    // 父ViewModel
    val classViewModel by navGraphViewModels<GoodsEditViewModel>(R.id.graph_goods_edit)
    /**
     * Scoped to this page only; classViewModel is shared across the graph_goods_edit graph and outlives
     * this page.
     */
    private val listViewModel by viewModels<GoodsClassViewModel>()

    /**
     * Internal, unlike the private listViewModel, so helper classes in the same module that hold
     * this fragment can read it.
     */
    internal val listAdapter = CategoryTabAdapter()
    val gridAdapter = CategoryItemAdapter()

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.run {
            // Adjusts the divider view's height through the shared CoroutineUtils helper before
            // either list is set up.
            CoroutineUtils.setViewHeight(divider, -1)
            with(firstList) {
                layoutManager = LinearLayoutManager(activity)
                setHasFixedSize(true)
                adapter = listAdapter
                listAdapter.setOnItemClickListener(GoodsClassTabClickListener(this@GoodsClassFragment))
            }
            with(secondList) {
                // Three columns per row. GridSpanSizeLookup decides how many of the three each
                // position takes, so a row can hold fewer than three items.
                val gridManager = GridLayoutManager(activity, 3)
                gridManager.spanSizeLookup =
                    GridSpanSizeLookup(this@GoodsClassFragment)
                layoutManager = gridManager
                setHasFixedSize(true)
                adapter = gridAdapter
                gridAdapter.setOnItemClickListener(GoodsClassClickListener(this@GoodsClassFragment))
            }
        }
    }

    /**
     * Exposed to the base class only as BaseViewModel, so initLiveBus reads resultLiveData from
     * listViewModel directly.
     */
    override val viewModel: BaseViewModel get() = listViewModel

    override fun initLiveBus() {
        // The observer is bound to this page's lifecycle, so it only receives results while the
        // page's lifecycle is active.
        listViewModel.resultLiveData.observe(this@GoodsClassFragment, GoodsClassObserver(this@GoodsClassFragment))
    }

    override fun initContent(): CharSequence = DataBusinessType.ADD_GOODS.value

    /**
     * Read from the toolbar at call time, so the statistic gets the title currently shown.
     */
    override fun pageType2(): CharSequence? = binding.toolbar.title

}
