/*
 * Manages supply prices as a toolbar with tabs over a view pager, whose pages come from
 * SupplyPriceFragmentPagerAdapter. restoreState attaches the tab content adapter, links four count
 * LiveData values to tab subtitle observers, keeps every page alive and opens the tab given by
 * tagPosition. initData keeps those counts current by adjusting them locally when edit or delete
 * success events arrive on LiveEventBus. Other screens come here through navigateTo with a tab
 * index.
 */
package com.ixsalio.android.supplier.ui.price

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.config.AppContext
import app.base.core.StatPageActivity
import app.ui.binding.ToolbarTabPagerBinding
import app.main.order.ui.SupplyPriceManageDirections
import app.supply.price.PriceManageViewModel
import app.supply.price.SupplyPriceFragmentPagerAdapter
import app.supply.price.SupplyPriceManageArgs
import app.supply.price.SupplyPriceTabAdapter
import app.supply.price.TabSubtitleObserver0
import app.supply.price.TabSubtitleObserver1
import app.supply.price.TabSubtitleObserver2
import app.supply.price.TabSubtitleObserver3
import app.oss.upload.CoroutineUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

/**
 * 供货价-管理
 */
class SupplyPriceManageFragment : StatPageActivity<ToolbarTabPagerBinding, PriceManageViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_common_tab_pager

    override val viewModel: PriceManageViewModel by viewModels()

    private val navArgs by navArgs<SupplyPriceManageArgs>()

    override val navigationBarColor: Int = ContextCompat.getColor(AppContext.context, R.color.color_query_bg)

    companion object {
        const val DEFAULT_INDEX = 0
        @JvmStatic
        fun navigateTo(controller: NavController?, index: Int) {
            // With a null controller nothing happens; otherwise the index goes into the generated
            // directions for this screen.
            controller?.let { CoroutineUtils.navigate(it, SupplyPriceManageDirections(index)) }
        }
    }

    /**
     * Lazy, so the adapter is built on first use in restoreState and the same instance is reused
     * if restoreState runs again.
     */
    private val adapterLazy = lazy { SupplyPriceFragmentPagerAdapter(this, childFragmentManager) }

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.tabLayout.setTabMode(2)
        binding.tabLayout.setContentAdapter(SupplyPriceTabAdapter(this))
        viewModel.totalCount.observe(this, TabSubtitleObserver0(this))
        viewModel.pendingReviewCount.observe(this, TabSubtitleObserver1(this))
        viewModel.effectiveCount.observe(this, TabSubtitleObserver2(this))
        viewModel.rejectedCount.observe(this, TabSubtitleObserver3(this))
        // One offscreen page per tab flag keeps all pages in memory; with four flags, no page is
        // dropped when switching tabs.
        binding.viewPager.offscreenPageLimit = viewModel.tabFlags.size
        binding.viewPager.adapter = adapterLazy.value
        binding.tabLayout.setViewPager(binding.viewPager)
        // Set after the adapter and tab layout are attached, so the starting page from tagPosition
        // has pages to select from.
        binding.viewPager.currentItem = navArgs.tagPosition
    }

    override fun initData() {
        //编辑成功
        LiveEventBus.get("bus_modify_supply_price_success", Array<String>::class.java)
            .observe(this, Observer { value ->
                viewModel.pendingReviewCount.postValue(viewModel.pendingReviewCount.value!! + 1)
                // An edit moves one price from rejected to pending review: pending 3 and rejected
                // 2 become 4 and 1. Both counts must already hold values, or the !! throws.
                viewModel.rejectedCount.postValue(viewModel.rejectedCount.value!! - 1)
            })
        //删除成功，value[1] 为删除项的状态
        LiveEventBus.get("bus_delete_supply_price_success", Array<String>::class.java)
            .observe(this, Observer { value ->
                val tradeStatus = value[1]
                // Status "0" is a pending-review item, and "20" or "30" is a rejected one.
                // Deleting a "30" item with total 10 and rejected 2 gives 9 and 1. Any other
                // status leaves every count unchanged.
                when (tradeStatus) {
                    "0" -> {
                        viewModel.totalCount.postValue(viewModel.totalCount.value!! - 1)
                        viewModel.pendingReviewCount.postValue(viewModel.pendingReviewCount.value!! - 1)
                    }
                    "20","30" -> {
                        viewModel.totalCount.postValue(viewModel.totalCount.value!! - 1)
                        viewModel.rejectedCount.postValue(viewModel.rejectedCount.value!! - 1)
                    }
                }
            })
    }

    override fun initContent() = DataBusinessType.SUPPLY_PRICE.value

    override fun pageType2() = binding.toolbar.title
}
