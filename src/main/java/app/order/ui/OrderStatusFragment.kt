/*
 * Shows one tab of orders in a pull-to-refresh list with load-more, filtered by a status code
 * taken from its arguments. restoreState reads the arguments and wires the list and its listeners;
 * initData subscribes to the view model's LiveData and to an app-wide status-change event. The
 * first load, and every refresh, resets the view model and asks the parent OrderListFragment's
 * OrderViewModel to reload the order counts. A broadcast status change is applied in place,
 * removes the order's rows, or is deferred to the next onResume, depending on this tab's status.
 */
package app.order.ui

import android.os.Bundle
import android.util.TypedValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Tracker
import app.base.core.StatPageFragment
import app.config.AppContext
import app.main.order.ui.OrderListFragment
import app.main.order.ui.OrderViewModel
import app.oss.upload.CoroutineUtils
import app.ui.binding.RefreshListBinding3
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class OrderStatusFragment : StatPageFragment<RefreshListBinding3, OrderListViewModel>() {

    override fun getLayoutId(): Int = R.layout.refresh_list3

    override val viewModel: OrderListViewModel by viewModels()

    /**
     * Public because the click listeners index adapter.data by position.
     */
    val adapter = OrderListAdapter()

    override fun restoreState(savedInstanceState: Bundle?) {
        // Missing arguments leave the status empty, the case that observeStatusChange updates in
        // place.
        viewModel.status = arguments?.getString("tag_tab_code") ?: ""
        viewModel.tabName = arguments?.getString("tag_tab_name") ?: ""
        binding.refreshLayout.setColorSchemeResources(R.color.color_primary)
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.recyclerView.apply {
            // Top padding is 10dp and bottom padding is padding_input_view plus 10dp; at density
            // 2, 10dp becomes 20px.
            setPadding(
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, AppContext.context.resources.displayMetrics
                ).toInt(),
                0,
                resources.getDimensionPixelSize(R.dimen.padding_input_view)
                        + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, AppContext.context.resources.displayMetrics
                ).toInt()
            )
            CoroutineUtils.configureRecyclerView(this)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@OrderStatusFragment.adapter.apply {
                loadMoreModule.apply {
                    setOnLoadMoreListener(RetryClickListener(this@OrderStatusFragment))
                    isEnableLoadMore = true
                }
                setOnItemClickListener(OrderItemClickListener(this@OrderStatusFragment))
                setOnItemChildClickListener(OrderItemClickListener2(this@OrderStatusFragment))
            }
        }
    }

    override fun initData() {
        viewModel.orderListLiveData.observe(this, OrderListObserver(this))
        viewModel.orderDetailLiveData.observe(this, OrderAddObserver(this))
        observeStatusChange()
    }

    private fun observeStatusChange() {
        // The payload holds the order number at index 0 and the new status at index 1.
        LiveEventBus.get("bus_order_status_change", Array<String>::class.java)
            .observe(this) {
                if (!isAdded) return@observe
                // An order's rows sit next to each other, as the view model builds them, so start
                // and end bracket all of them.
                val item = adapter.data.find { order ->
                    order.orderSn == it[0]
                }
                val start = adapter.data.indexOfFirst { order ->
                    order.orderSn == item?.orderSn
                }
                val end = adapter.data.indexOfLast { order ->
                    order.orderSn == item?.orderSn
                }
                // Nothing changes when the status is the same or the order is not in this list.
                if (item?.orderStatus == it[1] || start < 0 || end < 0) {
                    // 状态没变不需要继续执行
                    return@observe
                }
                when (viewModel.status) {
                    "" -> {
                        if (item == null) return@observe
                        item.orderStatus = it[1]
                        // Every row of the order holds its own status (the operate row's button reads it).
                        adapter.data.subList(start, end + 1).forEach { row -> row.orderStatus = it[1] }
                        adapter.notifyItemRangeChanged(start, end - start + 1)
                    }
                    "20" -> {
                        if (item == null) return@observe
                        item.orderStatus = it[1]
                        // Every row of the order is removed. Because the removed rows vary in
                        // number, the whole list is rebound.
                        adapter.data.removeAll { order ->
                            order.orderSn == it[0]
                        }
                        adapter.notifyDataSetChanged()
                    }
                    "30" -> {
                        // This tab is not edited directly; the flag makes onResume reload the
                        // list.
                        viewModel.needRefresh = true
                    }
                    else -> {}
                }
            }
    }

    override fun onPause() {
        super.onPause()
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.let {
            if (it != RecyclerView.NO_POSITION) {
                Tracker.trackEvent(
                    "PageSliding",
                    "business" to pageType2(),
                    "tab1_name" to viewModel.tabName,
                    "page_type" to pageType(),
                    "page_number" to (it + 1).toString(),
                    "page_total_number" to viewModel.totalPages.toString()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.needRefresh) {
            // The flag is cleared before reloading, so one status change causes only one refresh.
            viewModel.needRefresh = false
            refreshOrderList()
        }
    }

    override fun initListeners() {
        viewModel.loadingState.observe(viewLifecycleOwner, VisibilityObserver(this))
    }

    override fun onFirstLoad() {
        refreshOrderList()
    }

    fun refreshOrderList() {
        viewModel.refresh()
        // Throws unless this fragment is hosted by an OrderListFragment, whose OrderViewModel
        // reloads the tab counts.
        val orderListFragment = requireParentFragment() as OrderListFragment
        ViewModelProvider(orderListFragment, SavedStateViewModelFactory(AppContext.context, orderListFragment))
            .get(OrderViewModel::class.java)
            .loadOrderCount()
    }

    override fun pageType2(): CharSequence {
        return DataBusinessType.ORDER.value
    }

    override fun pageType(): CharSequence {
        return "订单"
    }

    override fun isStatEnabled(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
