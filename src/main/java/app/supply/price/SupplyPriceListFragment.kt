/*
 * Shows one tab of the supply price list in a pull-to-refresh RecyclerView, with the tab code and
 * name taken from the fragment arguments into PriceListViewModel. restoreState wires up the
 * refresh layout, the list, load-more and the click listeners. initView and initListeners observe
 * the list result and the loading state. initData subscribes to modify and delete bus events,
 * which patch the adapter in place. Every refresh also makes the parent
 * SupplyPriceManageFragment's PriceManageViewModel reload its count. On pause, a PageSliding event
 * records the first visible position.
 */
package app.supply.price

import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Tracker
import app.base.core.StatPageFragment
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import app.ui.binding.RefreshListBinding2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class SupplyPriceListFragment : StatPageFragment<RefreshListBinding2, PriceListViewModel>() {

    companion object {
        /**
         * This is the position a modified item is moved to by SupplyPriceEventObserver.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun pageType(): CharSequence {
        return "供货价管理"
    }

    override fun getLayoutId(): Int = R.layout.common_refresh_list

    override fun isStatEnabled(): Boolean {
        return false
    }

    override fun pageType2(): CharSequence {
        return DataBusinessType.SUPPLY_PRICE.value
    }

    override val navigationBarColor: Int = ContextCompat.getColor(AppContext.context, R.color.colorPrimary)/* navBar */
    override val viewModel: PriceListViewModel by viewModels()
    /**
     * This is a plain field, so SupplyPriceEventObserver can read and change adapter.data
     * directly.
     */
    val adapter = SupplyPriceAdapter()

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)

        // When the arguments are missing, the value falls back to "", which
        // SupplyPriceEventObserver handles as its own tab case.
        viewModel.tabFlag = arguments?.getString("tag_tab_code") ?: ""
        viewModel.extraFilter = arguments?.getString("tag_tab_name") ?: ""

        binding.refreshLayout.let {
            it.setColorSchemeResources(R.color.colorTrack)
            it.setOnRefreshListener {
                refreshData()
            }
        }

        binding.recyclerView.let { rv ->
            rv.setPadding(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, AppContext.context.resources.displayMetrics).toInt(), 0, 0)
            CoroutineUtils.setupRecyclerView(rv)
            rv.addItemDecoration(SpaceItemDecoration())
            rv.setHasFixedSize(true)
            rv.layoutManager = LinearLayoutManager(activity)
            rv.adapter = adapter
            adapter.loadMoreModule.let {
                it.setOnLoadMoreListener(SubmitClickListener(this))
                it.isEnableLoadMore = true
            }
            adapter.setOnItemClickListener(SupplyItemClickListener(this))
            adapter.setOnItemChildClickListener(SupplyItemActionListener(this))
        }
    }

    override fun initData() {
        // Type 0 handles price modifications and type 1 handles deletions. Both events deliver a
        // string array that starts with the item id.
        LiveEventBus.get("bus_modify_supply_price_success", Array<String>::class.java).observe(this, SupplyPriceEventObserver(0, this))
        LiveEventBus.get("bus_delete_supply_price_success", Array<String>::class.java).observe(this, SupplyPriceEventObserver(1, this))
    }

    override fun initView() {
        viewModel.priceListResult.observe(this, PriceListResultObserver(this))
    }


    override fun onPause() {
        super.onPause()
        val lm = binding.recyclerView.layoutManager
        val layoutManager = if (lm is LinearLayoutManager) lm else null
        // findFirstVisibleItemPosition returns NO_POSITION when nothing is laid out, and then
        // nothing is tracked. Otherwise page_number is the zero-based position plus one, so a
        // first visible item at 8 is sent as 9.
        layoutManager?.findFirstVisibleItemPosition()?.let {
            if (it != RecyclerView.NO_POSITION) {
                Tracker.trackEvent("PageSliding", "business" to pageType2(),
                        "tab1_name" to if (viewModel.tabFlag == "-1") {
                            if (viewModel.showAllFlag.value!!) {
                                "已生效"
                            } else {
                                "未生效"
                            }
                        } else {
                            viewModel.extraFilter
                        }, "page_type" to pageType(),
                        "page_number" to (it + 1).toString(), "page_total_number" to viewModel.totalPages.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A modify event on tab "0" sets reloadFlag. Clearing it before refreshData makes each
        // flag trigger only one reload.
        if (viewModel.reloadFlag) {
            viewModel.reloadFlag = false
            refreshData()
        }
    }

    override fun initListeners() {
        viewModel.loadingState.observe(viewLifecycleOwner, BooleanBindingObserver(this))
    }

    /**
     * The first visit loads the list through the same path that pull-to-refresh uses.
     */
    override fun onFirstLoad() {
        refreshData()
    }

    /**
     * Reloads this list and lets the parent fragment's view model load again.
     */
    fun refreshData() {
        viewModel.refresh()
        // This fragment must be a child of SupplyPriceManageFragment, or requireParentFragment or
        // the cast throws. The provider is scoped to the parent, so it returns the same
        // PriceManageViewModel instance that the parent gets from its own store.
        val fragment = requireParentFragment() as SupplyPriceManageFragment
        val pmViewModel = ViewModelProvider(fragment, SavedStateViewModelFactory(AppContext.context, fragment))
                .get(PriceManageViewModel::class.java)
        pmViewModel.loadCount()
    }
}
