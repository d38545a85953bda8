/*
 * Shows one order's details, using the order id from navigation arguments, and reloads them when
 * another screen posts a status change for the same order. onFirstLoad stores the id on the view
 * model and starts the first load, and OrderDetailStateObserver renders each update from the view
 * model's live data. Tapping the express area opens the express detail screen for the order and
 * records a click event. The companion object gives other screens an entry point that accepts a
 * null NavController.
 */
package com.ixsalio.android.supplier.ui.order

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.base.core.StatPageActivity
import app.ui.binding.FragmentOrderDetailBinding
import app.main.order.ui.OrderDetailDirections
import app.order.ui.OrderDetailFragmentArgs
import app.order.ui.OrderDetailStateObserver
import app.order.ui.ActionToExpressDetailFragment
import app.order.ui.OrderDetailViewModel
import app.analytics.Tracker
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class OrderDetailFragment : StatPageActivity<FragmentOrderDetailBinding, OrderDetailViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_order_detail
    override val viewModel: OrderDetailViewModel by viewModels()
    /**
     * Resolved once, when the fragment is constructed, from the application context.
     */
    override val navigationBarColor: Int = ContextCompat.getColor(AppContext.context, R.color.color_F5F8FB)

    private val args: OrderDetailFragmentArgs by navArgs()

    override fun restoreState(state: Bundle?) {
        binding.flExpress.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // Ignore clicks within 500 ms of the previous one
                val now = System.currentTimeMillis()
                // Same 500 ms debounce as the ID card viewer: accepted taps update lastClickTime,
                // and dropped taps do not.
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    val controller = navController
                    val orderId = viewModel.orderSn
                    // Navigation is skipped when no controller is available, but the click is
                    // still tracked.
                    if (controller != null) {
                        CoroutineUtils.navigateSafely(controller, ActionToExpressDetailFragment(orderId))
                    }
                    Tracker.trackLabelClick(initContent(), "查看物流", pageType2())
                }
            }
        })
        binding.scrollView.apply {
            // The overscroll glow is given the same colour as the navigation bar.
            CoroutineUtils.setEdgeEffectColor(this, ContextCompat.getColor(AppContext.context, R.color.color_F5F8FB))
        }
    }

    override fun initData() {
        LiveEventBus
            .get("bus_order_status_change", Array<String>::class.java)
            .observe(this) { result ->
                val targetSn = result[0]
                if (targetSn == viewModel.orderSn) {
                    viewModel.loadOrderDetail()
                }
            }
    }

    override fun initListeners() {
        // This observer is bound to viewLifecycleOwner, so it is removed with the view, while the
        // bus observer above is bound to the fragment itself.
        viewModel.orderDetailLiveData.observe(viewLifecycleOwner, OrderDetailStateObserver(this))
    }

    override fun onFirstLoad() {
        // The id must be set before loading, because the bus handler and the express click also
        // read viewModel.orderSn.
        viewModel.orderSn = args.orderId
        viewModel.loadOrderDetail()
    }

    override fun initContent(): CharSequence? {
        return DataBusinessType.ORDER.value
    }

    override fun pageType2(): CharSequence? {
        return binding.toolbar.title
    }

    companion object {
        @JvmStatic
        fun navigateToOrder(controller: NavController?, orderId: String) {
            // A null controller makes this call a no-op.
            if (controller != null) {
                CoroutineUtils.navigateSafely(controller, OrderDetailDirections(orderId))
            }
        }
    }
}
