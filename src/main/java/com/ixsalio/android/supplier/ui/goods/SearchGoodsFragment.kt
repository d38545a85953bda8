/*
 * A goods search screen that binds GoodsListViewModel3 to the layout, sets up the input field,
 * pull-to-refresh and a paged list, and hands this fragment to each listener and observer it
 * creates. A search goes through searchGoods, which checks the view model's searchInput, empties
 * the adapter and calls viewModel.refresh. Results come back through goodsListLiveData. Two
 * event-bus channels feed in from elsewhere: one reloads a single item through loadGoodsDetail,
 * whose result arrives on goodsLiveData, and the other reruns the search. onPause reports how far
 * the list was scrolled.
 */
package com.ixsalio.android.supplier.ui.goods

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppContext
import app.core.ToastUtils
import app.util.AppUtils
import app.base.core.StatPageActivity
import app.ui.binding.RefreshListBinding
import app.goods.edit.DebouncedClickListener
import app.goods.edit.ItemSpacingDecoration
import app.goods.edit.GoodsListViewModel3
import app.goods.edit.GoodsShelfAdapter
import app.goods.edit.GoodsUpdateObserver
import app.goods.edit.SearchCheckBoxObserver
import app.goods.edit.SearchEditorActionListener
import app.goods.edit.SearchGoodsEmptyObserver
import app.goods.edit.SearchGoodsItemChildClickListener
import app.goods.edit.SearchGoodsItemClickListener
import app.goods.edit.SearchGoodsRefreshListener
import app.goods.edit.SearchSubmitListener
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class SearchGoodsFragment:StatPageActivity<RefreshListBinding, GoodsListViewModel3>() {

    companion object{
        const val DEFAULT_PAGE = 0
    }

    private val layoutId:Int = R.layout.activity_list_goods_2
    /**
     * Resolved at construction through AppContext.context, because the fragment has no context of
     * its own until it is attached; served as navigationBarColor.
     */
    private val statusBarColor2 = ContextCompat.getColor(AppContext.context, R.color.white)
    /**
     * Scoped to this fragment, so the view model lives as long as the fragment does, not the host
     * activity.
     */
    private val viewModelLazy: Lazy<GoodsListViewModel3> = viewModels()
    /**
     * Public, and shared by the list and the listeners; searchGoods empties it before each
     * refresh.
     */
    val adapter = GoodsShelfAdapter()

    override fun getLayoutId(): Int = layoutId

    override val navigationBarColor: Int get() = statusBarColor2

    override val viewModel: GoodsListViewModel3 get() = viewModelLazy.value

    override fun initView() {
        viewModel.goodsListLiveData.observe(this,SearchGoodsEmptyObserver(this))
        viewModel.goodsLiveData.observe(this,GoodsUpdateObserver(this))
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        // Focuses the input field so the user can type a query straight away.
        binding.inputField.requestFocus()
        binding.emptyText.setOnClickListener(DebouncedClickListener(500L, binding.emptyText, this))
        binding.inputField.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark)
        binding.refreshLayout.setOnRefreshListener(SearchGoodsRefreshListener(this))
        binding.listView.setPadding(0, AppUtils.dipToPixels(1, 10f).toInt(),0,0)
        CoroutineUtils.setupRecyclerView(binding.listView)
        binding.listView.addItemDecoration(ItemSpacingDecoration())
        binding.listView.setHasFixedSize(true)
        binding.listView.layoutManager = LinearLayoutManager(activity)
        binding.listView.adapter = adapter
        with(adapter){
            // Load-more is turned on here, and paging is driven by SearchSubmitListener.
            loadMoreModule.setOnLoadMoreListener(SearchSubmitListener(this@SearchGoodsFragment))
            loadMoreModule.isEnableLoadMore = true
            setOnItemClickListener(SearchGoodsItemClickListener(this@SearchGoodsFragment))
            setOnItemChildClickListener(SearchGoodsItemChildClickListener(this@SearchGoodsFragment))
        }
        val views2 = arrayOf(
            binding.inputField,
            binding.iconView
        )
        addNoTouchViews(*views2)
    }

    override fun initData() {
        // The payload string is passed to loadGoodsDetail, and the reloaded item comes back to
        // GoodsUpdateObserver through goodsLiveData.
        LiveEventBus.get("BUS_UPDATE_GOODS_ITEM", String::class.java).observe(this, Observer<String> {
            viewModel.loadGoodsDetail(it)
        })
        LiveEventBus.get("bus_edit_goods_success", String::class.java).observe(this, Observer<String> {
            // A successful edit elsewhere reruns the current query, so the list shows the saved
            // changes.
            searchGoods()
        })
    }

    override fun onPause() {
        super.onPause()
        // Null if the layout manager is not a LinearLayoutManager; findFirstVisibleItemPosition
        // gives NO_POSITION when nothing is visible, and both cases skip tracking.
        val firstVisiblePosition = (binding.listView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
        if (firstVisiblePosition != null && firstVisiblePosition != RecyclerView.NO_POSITION) {
            // The zero-based index is sent one-based, so a first visible item at index 0 is
            // reported as page_number "1".
            Tracker.trackEvent(
                "PageSliding",
                "business" to initContent(),
                "page_type" to "商品搜索",
                "page_number" to (firstVisiblePosition + 1).toString(),
                "page_total_number" to viewModel.totalPages.toString()
            )
        }
    }

    override fun initListeners() {
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        viewModel.loadingState.observe(viewLifecycleOwner, SearchCheckBoxObserver(this))
    }

    override fun initContent(): CharSequence = DataBusinessType.GOODS.value

    override fun pageType2(): CharSequence = "商品搜索"

     fun searchGoods(){
        // Null, "" and "   " all stop here with a toast, and no request is sent.
        if(viewModel.searchInput.value.isNullOrBlank()){
            ToastUtils.showToast("请输入搜索内容")
            return
        }
        // Safe calls skip hiding the keyboard when no binding is held.
        _binding?.inputField?.let { ToastUtils.hideKeyboard(it) }
        // Old results are cleared before the refresh so they don't stay on screen while the new
        // page loads.
        adapter.setList(arrayListOf())
        viewModel.refresh()
    }

}
