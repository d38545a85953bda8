/*
 * Shows goods as a checkable list for batch shelving up and down. restoreState wires the refresh,
 * load-more, item-click and bottom bar listeners, and each is given this fragment so it can use
 * the public adapter and viewModel. initView and initListeners attach LiveData observers, and
 * onFirstLoad starts the first refresh. Selection lives in each item's checked flag, which
 * updateCheckAllIcon summarizes.
 */
package com.ixsalio.android.supplier.ui.goods

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Tracker
import app.base.core.StatPageActivity
import app.goods.edit.GoodsEditActionListener
import app.goods.edit.GoodsEditCheckedObserver
import app.goods.edit.GoodsEditDataObserver
import app.goods.edit.GoodsEditEmptyObserver
import app.goods.edit.GoodsEditItemClickListener
import app.goods.edit.GoodsEditListObserver
import app.goods.edit.GoodsEditRefreshListener
import app.goods.edit.GoodsListViewModel2
import app.goods.edit.GoodsSelectAdapter
import app.goods.edit.ItemSpacingDecoration
import app.oss.upload.CoroutineUtils
import app.ui.binding.GoodsEditListBinding
import app.util.AppUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class GoodsEditListFragment : StatPageActivity<GoodsEditListBinding, GoodsListViewModel2>() {

    override fun getLayoutId(): Int = R.layout.goods_edit_list_fragment

    /**
     * Scoped to this fragment's own ViewModelStore, so the view model is not shared with the
     * activity.
     */
    private val goodsViewModel by createViewModelLazy(
            GoodsListViewModel2::class,
            ViewModelStoreProducer(FragmentProducer(this))
    )

    /**
     * Public so the listeners and BatchConfirmAction can read and set each item's checked flag.
     */
    val adapter = GoodsSelectAdapter()

    override fun initContent(): CharSequence = DataBusinessType.GOODS.value

    override fun pageType2(): CharSequence = "批量商品列表"

    override val viewModel: GoodsListViewModel2 get() = goodsViewModel

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.run {
            swipeRefresh.run {
                setColorSchemeResources(R.color.miui_blue_dark)
                setOnRefreshListener(GoodsEditRefreshListener(this@GoodsEditListFragment))
            }
            recyclerView.run {
                setPadding(0, AppUtils.dipToPixels(1, 10).toInt(), 0, 0)
                CoroutineUtils.setupRecyclerView(this)
                addItemDecoration(ItemSpacingDecoration())
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                // Qualified because inside recyclerView.run a bare adapter names the
                // RecyclerView's own property.
                adapter = this@GoodsEditListFragment.adapter
            }
            adapter.run {
                loadMoreModule.run {
                    setOnLoadMoreListener(GoodsEditActionListener(this@GoodsEditListFragment))
                    // Enabled after the listener is set, so load-more requests already have a
                    // handler.
                    isEnableLoadMore = true
                }
                setOnItemClickListener(GoodsEditItemClickListener(this@GoodsEditListFragment))
            }
            // Each bottom bar control gets its own listener bound to this fragment, and all four
            // throttle clicks at 500 ms.
            llMenu.setOnClickListener(MenuClickListener(500L, llMenu, this@GoodsEditListFragment))
            tvCheckAll.setOnClickListener(CheckAllClickListener(500L, tvCheckAll, this@GoodsEditListFragment))
            tvBatchTakeOff.setOnClickListener(TakeOffClickListener(500L, tvBatchTakeOff, this@GoodsEditListFragment))
            tvBatchShelves.setOnClickListener(ShelvesClickListener(500L, tvBatchShelves, this@GoodsEditListFragment))
        }
    }

    override fun initView() {
        // Observed with the fragment as owner, while initListeners uses viewLifecycleOwner for its
        // three streams.
        viewModel.goodsList.observe(this, GoodsEditEmptyObserver(this))
    }

    override fun initListeners() {
        viewModel.loadingState.observe(viewLifecycleOwner, GoodsEditCheckedObserver(this))
        viewModel.suggestions.observe(viewLifecycleOwner, GoodsEditListObserver(this))
        viewModel.tags.observe(viewLifecycleOwner, GoodsEditDataObserver(this))
    }

    override fun onFirstLoad() {
        viewModel.refresh()
    }

    override fun onPause() {
        super.onPause()
        binding.recyclerView.run {
            (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.run {
                if (this != RecyclerView.NO_POSITION) {
                    Tracker.trackEvent(
                            "PageSliding",
                            "business" to initContent(),
                            "page_type" to pageType2(),
                            "page_number" to (this + 1).toString(),
                            "page_total_number" to viewModel.totalPages.toString()
                    )
                }
            }
        }
    }

    fun updateCheckAllIcon() {
        // Shows the checked icon only when the list has rows and none is unchecked, so an empty
        // list shows the unchecked icon.
        val icon = if (adapter.data.isNotEmpty() && adapter.data.filter { !it.checked }.isNullOrEmpty()) {
            R.drawable.ic_goods_checked
        } else {
            R.drawable.ic_goods_uncheck
        }
        // 刷新全选图标
        binding.tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
