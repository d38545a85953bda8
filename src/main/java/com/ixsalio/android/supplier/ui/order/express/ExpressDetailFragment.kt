/*
 * Tracking detail screen for one order: restoreState copies the orderId navigation argument into
 * the view model's orderSn and styles the view pager, initListeners hands detail updates to
 * ExpressDetailObserver, and onFirstLoad starts loadTrackingDetail through the view model's
 * launchSafely.
 */
package com.ixsalio.android.supplier.ui.order.express

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import app.base.core.StatPageActivity
import app.ui.binding.ToolbarTabsBinding
import app.order.express.tracking.ExpressDetailFragmentArgs
import app.order.express.tracking.ExpressDetailObserver
import app.order.express.tracking.OrderTrackingDetailViewModel
import app.order.express.tracking.loadTrackingDetail
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class ExpressDetailFragment : StatPageActivity<ToolbarTabsBinding, OrderTrackingDetailViewModel>() {

    override fun getLayoutId(): Int = R.layout.app_activity_order_tracking_detail

    override val statusBarColor: Int = ContextCompat.getColor(AppContext.context, R.color.white)

    private val args: ExpressDetailFragmentArgs by navArgs()

    override val viewModel: OrderTrackingDetailViewModel by viewModels()

    override fun restoreState(savedInstanceState: Bundle?) {
        viewModel.orderSn = args.orderId
        CoroutineUtils.setupViewPager(binding.viewPager, ContextCompat.getColor(AppContext.context, R.color.white))
    }

    override fun initListeners() {
        // The observer is tied to viewLifecycleOwner, so updates stop reaching it once that
        // lifecycle ends.
        viewModel.detailsLiveData.observe(viewLifecycleOwner, ExpressDetailObserver(this))
    }

    override fun onFirstLoad() {
        viewModel.launchSafely { viewModel.loadTrackingDetail() }
    }

    /**
     * The tracked page type is whatever title the toolbar shows when this is called, not a fixed
     * string as on the search screen.
     */
    override fun pageType2(): CharSequence = binding.toolbar.title

    /**
     * 页面中的业务
     */
    override fun initContent(): CharSequence = DataBusinessType.ORDER.value

    companion object {

        const val DEFAULT_PAGE = 0
    }
}
