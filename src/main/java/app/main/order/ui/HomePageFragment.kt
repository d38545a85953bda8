package app.main.order.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.combine.AnalyticsTracker
import app.base.core.StatPageFragment
import app.ui.binding.HomeBinding
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

/**
 * Home screen whose shortcuts jump to tabs of the parent MainFragment, so it must be hosted
 * directly by a MainFragment.
 */
class HomePageFragment : StatPageFragment<HomeBinding, HomeViewModel>() {

    /**
     * Scoped to the activity, so its state is shared with other fragments there; homeViewModel
     * below lives only as long as this fragment.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private val homeViewModel by viewModels<HomeViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.viewModel = getViewModel()
        binding.sharedViewModel = sharedViewModel
        binding.swipeRefresh.setColorSchemeResources(R.color.app)
        binding.swipeRefresh.setOnRefreshListener(OrderRefreshListener(this))
        // Each view gets its own listener instance, so the 500 ms tap throttle is kept per view,
        // not across views.
        binding.ivSetting.setOnClickListener(SettingClickListener(500L, binding.ivSetting, this))
        binding.btnOrder.setOnClickListener(OrderClickListener(500L, binding.btnOrder, this))
        binding.tvNotShipped.setOnClickListener(NotShippedClickListener(500L, binding.tvNotShipped, this))
        binding.tvShipped.setOnClickListener(AllOrdersClickListener(500L, binding.tvShipped, this))
        binding.tvCanceled.setOnClickListener(ZeroTabClickListener(500L, binding.tvCanceled, this))
        binding.btnGoods.setOnClickListener(GoodsSubTabClickListener(500L, binding.btnGoods, this))
        binding.tvOnSale.setOnClickListener(OnSaleClickListener(500L, binding.tvOnSale, this))
        binding.tvInWarehouse.setOnClickListener(InWarehouseClickListener(500L, binding.tvInWarehouse, this))
        binding.tvSoldOut.setOnClickListener(SoldOutClickListener(500L, binding.tvSoldOut, this))
        binding.btnSupplyPrice.setOnClickListener(SupplyPriceClickListener(500L, binding.btnSupplyPrice, this))
        binding.tvPendingReview.setOnClickListener(PendingReviewClickListener(500L, binding.tvPendingReview, this))
        binding.tvPass.setOnClickListener(PassClickListener(500L, binding.tvPass, this))
        binding.tvRejected.setOnClickListener(RejectedClickListener(500L, binding.tvRejected, this))
    }

    override fun onResume() {
        super.onResume()
        // Dark status and navigation icons, consistent with isLightStatusBar returning false.
        setSystemBarsLight(requireActivity(), false, lightNavigationBar)
        // 埋点
        AnalyticsTracker.trackViewScreen(
            HomePageFragment::class.qualifiedName!!,
            "首页",
            HomePageFragment::class.qualifiedName!!,
            "首页"
        )
    }

    override fun initListeners() {
        getViewModel().refreshStateLive.observe(viewLifecycleOwner) {
            // A null state, or one that is not loading, stops the spinner.
            binding.swipeRefresh.isRefreshing = it?.isLoading == true
        }
    }

    override fun isLightStatusBar(): Boolean = false

    override fun getViewModel(): HomeViewModel = homeViewModel

    override fun pageType(): CharSequence = "首页"

    override fun pageType2(): CharSequence = DataBusinessType.HOME_PAGE.value

    companion object {
        const val defaultIndex = 0
    }
}
