/*
 * Shows one tab of a paged goods list. The fragment copies the tab code and name from its
 * arguments into GoodsListViewModel, sets up swipe-to-refresh, the RecyclerView and the adapter's
 * load-more and click listeners, and observes the view model's list, single-item and loading
 * LiveData. The first load, and any resume after needRefresh was set, goes through refreshTab.
 * Event-bus messages either refetch one item by spuId or only set needRefresh, so the full reload
 * waits until the page next resumes.
 */
package app.goods.edit

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Tracker
import app.base.core.StatPageFragment
import app.config.AppContext
import app.main.order.ui.GoodsCountViewModel
import app.main.order.ui.GoodsFragment
import app.oss.upload.CoroutineUtils
import app.ui.binding.RefreshListBinding3
import app.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class GoodsListFragment: StatPageFragment<RefreshListBinding3, GoodsListViewModel>() {

    companion object {}

    private val layoutId = R.layout.layout_update_view_3
    val goodsAdapter = GoodsShelfAdapter()
    private val goodsViewModel: GoodsListViewModel by viewModels()

    override fun getLayoutId(): Int = layoutId

    override val viewModel: GoodsListViewModel get() = goodsViewModel

    override fun pageType(): CharSequence {
        return "商品列表"
    }

    override fun pageType2(): CharSequence? {
        return DataBusinessType.GOODS.value
    }

    override fun isStatEnabled(): Boolean {
        return false
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Missing arguments fall back to empty strings. loadData sends tabCode to the server as
        // statusLabel, so this must run before the first load.
        goodsViewModel.tabCode = arguments?.getString("tag_tab_code") ?: ""
        goodsViewModel.tabName = arguments?.getString("tag_tab_name") ?: ""
        // 初始化SwipeRefreshLayout
        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener(SwipeRefreshListener(this@GoodsListFragment))
        }
        // 初始化RecyclerView
        binding.recyclerView.apply {
            setPadding(
                0,
                AppUtils.dipToPixels(1, 10f).toInt(),
                0,
                resources.getDimensionPixelSize(R.dimen.navigationbar_height)
            )
            CoroutineUtils.setupRecyclerView(this)
            addItemDecoration(ItemSpacingDecoration())
            // This tells RecyclerView that adapter changes never change its own size, so it can
            // skip a full relayout on item updates.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = goodsAdapter
        }
        // 初始化加载更多
        goodsAdapter.loadMoreModule.setOnLoadMoreListener(PriceRetryClickListener(this@GoodsListFragment))
        // Load-more is turned on only after its listener is set, so the first scroll to the end
        // already has a handler.
        goodsAdapter.loadMoreModule.isEnableLoadMore = true
        // 监听item点击事件
        goodsAdapter.setOnItemClickListener(ItemChildClickListener(this@GoodsListFragment))
        // 监听item子View点击事件
        goodsAdapter.setOnItemChildClickListener(GoodsChildClickListener(this@GoodsListFragment))
    }

    override fun initData() {
        // Only the one goods item named by the spuId is refetched. The result arrives on itemData
        // rather than listData, so the rest of the list and its paging cursor stay as they are.
        LiveEventBus.get("BUS_UPDATE_GOODS_ITEM", String::class.java).observe(this) { spuId ->
            goodsViewModel.fetchGoodsDetail(spuId)
        }
        // These three events only mark the list stale. onResume does the reload, so a tab that is
        // not in front does not reload at once.
        LiveEventBus.get("bus_goods_shelves_status_batch_change", String::class.java).observe(this) {
            goodsViewModel.needRefresh = true
        }
        LiveEventBus.get("bus_add_goods_success", String::class.java).observe(this) {
            goodsViewModel.needRefresh = true
        }
        LiveEventBus.get("bus_edit_goods_success", String::class.java).observe(this) {
            goodsViewModel.needRefresh = true
        }
    }

    override fun initView() {
        goodsViewModel.listData.observe(this, GoodsStateObserver(this))
        goodsViewModel.itemData.observe(this, GoodsItemObserver(this))
    }

    override fun onPause() {
        super.onPause()
        // The early return skips tracking when the layout manager is not linear. A position of -1
        // means no item is visible, for example in an empty list. Positions are 0-based, so first
        // visible position 4 is reported as page_number "5".
        val page = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        if (page == -1) return
        Tracker.trackEvent(
            "PageSliding",
            "business" to pageType2(),
            "tab1_name" to goodsViewModel.tabName,
            "page_type" to pageType(),
            "page_number" to (page + 1).toString(),
            "page_total_number" to goodsViewModel.totalPages.toString()
        )
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared inside refreshTab, so one resume triggers at most one reload.
        if (goodsViewModel.needRefresh) refreshTab()
    }

    override fun initListeners() {
        goodsViewModel.loadingState.observe(viewLifecycleOwner, GoodsStateObserver2(this))
    }

    override fun onFirstLoad() {
        refreshTab()
    }

    /**
     * This clears the stale flag, reloads the list from its first page and refreshes the goods
     * counts held by the parent.
     */
    fun refreshTab() {
        goodsViewModel.needRefresh = false
        goodsViewModel.refresh()
        // requireParentFragment throws if this fragment is not nested, and the cast needs the
        // parent to be a GoodsFragment. Because the view model is scoped to the parent, it is the
        // same instance the parent's other children get.
        val parent = requireParentFragment() as GoodsFragment
        ViewModelProvider(parent, SavedStateViewModelFactory(AppContext.context, parent))
                .get(GoodsCountViewModel::class.java)
                .loadGoodsCounts()
    }
}
