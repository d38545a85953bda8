/*
 * Order search screen: the keyword is bound through the view model, and search() checks it, hides
 * the keyboard, empties the shared adapter and asks the view model to refresh. Result updates from
 * ordersLiveData go to SearchResultObserver. The adapter's load-more listener and item click
 * listeners each receive this screen. Order status change events from the bus patch the matching
 * row in place, and onPause reports how far the list was scrolled together with the view model's
 * page total.
 */
package com.ixsalio.android.supplier.ui.order

import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppContext
import app.core.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import app.base.core.StatPageActivity
import app.ui.binding.InputBaseBinding
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType
import app.analytics.Tracker
import app.order.ui.InputViewModel
import app.order.ui.OrderListAdapter
import app.order.ui.SearchEditorActionListener
import app.order.ui.SearchOrderItemClickListener
import app.order.ui.SearchOrderRefreshListener
import app.order.ui.SearchResultClickListener
import app.order.ui.SearchResultObserver
import app.order.ui.ThrottledCancelListener

class SearchOrderFragment : StatPageActivity<InputBaseBinding, InputViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_search_order

    override val statusBarColor: Int = ContextCompat.getColor(AppContext.context, R.color.white)

    override val viewModel: InputViewModel by viewModels()

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        binding.searchInput.requestFocus()
        val tvCancel = binding.emptyText
        tvCancel.setOnClickListener(ThrottledCancelListener(500L, tvCancel, this))
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
        with(binding.resultList) {
            // 列表顶部留 10dp 间距
            setPadding(
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    AppContext.context.resources.displayMetrics
                ).toInt(),
                0,
                0
            )
            CoroutineUtils.setupRecyclerView(this)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            // The qualified name is required because inside with(resultList) a bare adapter would
            // resolve to the RecyclerView's own property and assign it to itself.
            adapter = this@SearchOrderFragment.adapter
        }
        with(adapter.loadMoreModule) {
            // Inside with(loadMoreModule) a bare this is the module, so the screen is named
            // explicitly.
            setOnLoadMoreListener(SearchOrderRefreshListener(this@SearchOrderFragment))
            isEnableLoadMore = true
        }
        adapter.setOnItemClickListener(SearchResultClickListener(this))
        adapter.setOnItemChildClickListener(SearchOrderItemClickListener(this))
        addNoTouchViews(
            binding.searchInput,
            binding.clearButton
        )
    }

    override fun initData() {
        // The event payload is read as an order number at index 0 and that order's new status at
        // index 1.
        LiveEventBus.get("bus_order_status_change", Array<String>::class.java)
            .observe(this) {
                val target = adapter.data.indexOfFirst { order ->
                    order.orderSn == it[0]
                }
                // When no loaded row has that order number, indexOfFirst gives -1, getItemOrNull
                // returns null and nothing is redrawn; otherwise only the matching row is rebound.
                adapter.getItemOrNull(target)?.apply {
                    orderStatus = it[1]
                    adapter.notifyItemChanged(target)
                }
            }
    }

    override fun initView() {
        viewModel.ordersLiveData.observe(this, SearchResultObserver(this))
    }

    override fun pageType2(): CharSequence = "订单搜索"

    /**
     * 页面中的业务
     */
    override fun initContent(): CharSequence = DataBusinessType.ORDER.value

    override fun onPause() {
        super.onPause()
        val position =
            (binding.resultList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
        // No tracking is sent when the layout manager is not linear or the list shows no item.
        if (position == null || position == RecyclerView.NO_POSITION) return
        // page_number is one-based: a first visible position of 0 is sent as "1", and 9 as "10".
        Tracker.trackEvent(
            "PageSliding",
            "business" to initContent(),
            "page_type" to "订单搜索",
            "page_number" to (position + 1).toString(),
            "page_total_number" to viewModel.totalPages.toString()
        )
    }

    /**
     * 搜索订单
     */
    fun search() {
        // A keyword that is empty or only whitespace shows a toast and sends no request.
        when (viewModel.keyword.value.isBlank()) {
            true -> ToastUtils.showToast("请输入搜索内容")
            else -> {
                ToastUtils.hideKeyboard(binding.searchInput)
                // Old results are cleared first so they are not shown alongside the fresh load;
                // refresh clears the paging cursor, so the new keyword starts from its first page.
                adapter.setList(arrayListOf())
                viewModel.refresh()
            }
        }
    }

    /**
     * 订单列表适配器
     */
    val adapter: OrderListAdapter = OrderListAdapter()

    companion object {

        const val DEFAULT_PAGE = 0
    }
}
