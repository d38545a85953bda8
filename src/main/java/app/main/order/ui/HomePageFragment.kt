/*
 * Sets up the home page: restoreState binds the order statistics and the activity-wide profile
 * view model to the layout, then gives pull-to-refresh and each shortcut view its own listener,
 * all of which receive this fragment. initListeners ties the refresh spinner to the statistics
 * view model's loading state, and onResume sets the system bars and logs a screen view. The
 * listeners call back into pageType, pageType2 and parentFragment to switch tabs in MainFragment
 * and to label their analytics events.
 */
package app.main.order.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.Tracker
import app.base.core.StatPageFragment
import app.ui.binding.HomeBinding
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class HomePageFragment : StatPageFragment<HomeBinding, OrderStatisticsViewModel>() {

    /**
     * activityViewModels gives one instance shared with the other fragments of the same activity.
     */
    private val sharedViewModel by activityViewModels<UserCenterViewModel>()
    private val homeViewModel by viewModels<OrderStatisticsViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.setStatsViewModel(viewModel)
        binding.setProfileViewModel(sharedViewModel)
        binding.swipeRefresh.setColorSchemeResources(R.color.app)
        binding.swipeRefresh.setOnRefreshListener(OrderRefreshListener(this))
        // Each shortcut listener is built with a 500 ms interval, the view it is attached to and
        // this fragment.
        binding.ivSetting.setOnClickListener(SupplyPriceSettingsClickListener(500L, binding.ivSetting, this))
        binding.btnOrder.setOnClickListener(OrderTabClickListener2(500L, binding.btnOrder, this))
        binding.tvNotShipped.setOnClickListener(OrderTabTextClickListener(500L, binding.tvNotShipped, this))
        binding.tvShipped.setOnClickListener(AllOrdersClickListener(500L, binding.tvShipped, this))
        binding.tvCanceled.setOnClickListener(ZeroTabClickListener(500L, binding.tvCanceled, this))
        binding.btnGoods.setOnClickListener(GoodsSubTabClickListener(500L, binding.btnGoods, this))
        binding.tvOnSale.setOnClickListener(ClickTabOneListener(500L, binding.tvOnSale, this))
        binding.tvInWarehouse.setOnClickListener(ClickTabTwoListener(500L, binding.tvInWarehouse, this))
        binding.tvSoldOut.setOnClickListener(ClickTabThreeListener(500L, binding.tvSoldOut, this))
        binding.btnSupplyPrice.setOnClickListener(SupplyPriceAllTabClickListener(500L, binding.btnSupplyPrice, this))
        binding.tvPendingReview.setOnClickListener(SupplyPriceTab1ClickListener(500L, binding.tvPendingReview, this))
        binding.tvPass.setOnClickListener(SupplyPriceTab2ClickListener(500L, binding.tvPass, this))
        binding.tvRejected.setOnClickListener(SupplyPriceTab3ClickListener(500L, binding.tvRejected, this))
    }

    override fun onResume() {
        super.onResume()
        setSystemBarsLight(requireActivity(), false, isLightNavigationBar)
        // 埋点
        Tracker.trackViewScreen(
            HomePageFragment::class.qualifiedName!!,
            "首页",
            HomePageFragment::class.qualifiedName!!,
            "首页"
        )
    }

    override fun initListeners() {
        // The spinner follows the counts' loading state; each finished request clears it.
        viewModel.loadingState.observe(viewLifecycleOwner, RefreshStateObserver2(this))
    }

    override fun isLightStatusBar(): Boolean = false

    /**
     * Points the base class at the fragment-scoped homeViewModel, so restoreState's binding and
     * the loading observer in initListeners use the same instance.
     */
    override val viewModel: OrderStatisticsViewModel get() = homeViewModel

    override fun pageType(): CharSequence = "首页"

    override fun pageType2(): CharSequence = DataBusinessType.HOME_PAGE.value

    companion object {
        const val defaultIndex = 0
    }
}
