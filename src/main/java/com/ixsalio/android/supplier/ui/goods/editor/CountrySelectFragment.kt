/*
 * Builds the country picker screen of the add-goods flow. restoreState wires a searchable, divided
 * country list, and hands its clear icon, text input and row taps each to a listener object that
 * receives this fragment. initLiveBus feeds countryStatus from the page-scoped
 * CountryCacheViewModel into CountryListObserver, which also receives the fragment. Page
 * statistics come from initContent and pageType2.
 */
package com.ixsalio.android.supplier.ui.goods.editor

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.core.StatPageActivity
import app.config.AppContext
import app.goods.editor.CountryAdapter
import app.goods.editor.CountryCacheViewModel
import app.goods.editor.CountryItemClickListener
import app.goods.editor.CountryListObserver
import app.goods.editor.CountrySearchWatcher
import app.goods.editor.DebouncedClickListener
import app.goods.editor.GoodsEditViewModel
import app.oss.upload.CoroutineUtils
import app.ui.binding.ToolbarSearchListBinding
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

/**
 * 添加商品页[国家选择]
 */
class CountrySelectFragment : StatPageActivity<ToolbarSearchListBinding, CountryCacheViewModel>() {

    companion object {

        const val defaultIndex = 0

    }

    // 布局ID
    override fun getLayoutId(): Int = R.layout.hc_goods_custom_country_list

    /**
     * Read when the instance is constructed, using AppContext.context rather than the fragment's
     * own context.
     */
    override val navigationBarColor = ContextCompat.getColor(AppContext.context, R.color.color_white)

    /**
     * Scoped to this page alone; goodsViewModel below is shared by every destination in the
     * graph_goods_edit graph.
     */
    val countryViewModel by viewModels<CountryCacheViewModel>()
    // 父ViewModel
    val goodsViewModel by navGraphViewModels<GoodsEditViewModel>(R.id.graph_goods_edit)

    val countryAdapter = CountryAdapter()

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.run {
            // recyclerView
            with(recyclerView) {
                // Item 分割线
                CoroutineUtils.addDivider(this, 0, 1)
                // 清除
                actionIcon.setOnClickListener(DebouncedClickListener(500L, actionIcon, this@CountrySelectFragment))
                // 条件筛选
                searchInput.addTextChangedListener(CountrySearchWatcher(this@CountrySelectFragment))
                // 子项列表
                layoutManager = LinearLayoutManager(activity)
                // Tells the RecyclerView that adapter content changes do not alter its own size,
                // so it can skip full relayouts when the country list is filtered.
                setHasFixedSize(true)
                adapter = countryAdapter
                // Row taps go to a listener holding this fragment; it is registered on the adapter
                // that was just attached.
                countryAdapter.setOnItemClickListener(CountryItemClickListener(this@CountrySelectFragment))
            }
        }
        addNoTouchViews(binding.searchInput, binding.actionIcon)
    }

    override fun initLiveBus() {
        val countryObserver = CountryListObserver(this@CountrySelectFragment)
        // Observed with this page as the lifecycle owner; viewModel resolves to countryViewModel,
        // which viewModels() creates lazily on this first access.
        viewModel.countryStatus.observe(this, countryObserver)
    }

    override fun initContent(): CharSequence = DataBusinessType.ADD_GOODS.value

    /**
     * Evaluated on each call, so it reports whatever title the toolbar shows at that moment.
     */
    override fun pageType2(): CharSequence? = binding.toolbar.title

    /**
     * Routes the base class's viewModel to the page-scoped instance rather than the graph-shared
     * goodsViewModel.
     */
    override val viewModel: CountryCacheViewModel get() = countryViewModel

}
