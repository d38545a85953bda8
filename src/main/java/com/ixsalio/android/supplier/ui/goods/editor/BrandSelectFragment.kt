/*
 * A brand picker inside the goods-edit navigation graph: a brand list with sticky letter headers,
 * a side letter index and a search box. BrandListViewModel is scoped to this fragment, and its
 * statusLiveData drives BrandSelectObserver. GoodsEditViewModel is shared with the rest of the
 * graph. The listeners are given this fragment and reach the adapter, the item decoration and the
 * binding through its public members, getBinding and setLetterBarVisible.
 */
package com.ixsalio.android.supplier.ui.goods.editor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.core.AppViewModel
import app.util.AppUtils
import app.base.core.StatPageActivity
import app.ui.binding.LetterIndexBinding
import app.goods.editor.BrandClearClickListener
import app.goods.editor.BrandLetterScrollListener
import app.goods.editor.BrandLetterTouchListener
import app.goods.editor.BrandListAdapter
import app.goods.editor.BrandListViewModel
import app.goods.editor.BrandSearchWatcher
import app.goods.editor.BrandSelectItemListener
import app.goods.editor.BrandSelectObserver
import app.goods.editor.GoodsEditViewModel
import recycler.decoration.StickyHeaderDecoration
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class BrandSelectFragment : StatPageActivity<LetterIndexBinding, AppViewModel>(){

    companion object{
        const val DEFAULT_PAGE = 0

        @JvmStatic
        fun getBinding(brandSelectFragment:BrandSelectFragment) = brandSelectFragment.binding
    }

    private val layoutId = R.layout.activity_brand_index

    /**
     * Scoped to this fragment; the viewModel override returns its value.
     */
    private val viewModelLazy: Lazy<BrandListViewModel> = viewModels()
    val adapter = BrandListAdapter()
    /**
     * Draws the letter headers; its height, padding and titles are set in restoreState before it
     * is added to the list.
     */
    val itemDecoration = StickyHeaderDecoration()
    // Shared with the goods-edit graph through its back stack entry
    val viewModelLazy2: Lazy<GoodsEditViewModel> = navGraphViewModels(R.id.graph_goods_edit)

    override fun getLayoutId(): Int = layoutId

    /**
     * Typed as AppViewModel to match the class parameter. Brand-specific members are read through
     * viewModelLazy directly.
     */
    override val viewModel: AppViewModel get() = viewModelLazy.value

    override fun initView() {
        // Read through viewModelLazy, because viewModel is typed as AppViewModel and does not
        // expose statusLiveData.
        viewModelLazy.value.statusLiveData.observe(this, BrandSelectObserver(this))
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        CoroutineUtils.addDivider(binding.recyclerView, 0, 1)
        binding.actionIcon.setOnClickListener(BrandClearClickListener(500L, binding.actionIcon,this))
        binding.searchInput.addTextChangedListener(BrandSearchWatcher(this))
        // Header height of 50 and title left padding of 15 are converted to pixels with
        // AppUtils.dipToPixels.
        itemDecoration.headerHeight = AppUtils.dipToPixels(1, 50f).toInt()
        itemDecoration.titlePaddingLeft = AppUtils.dipToPixels(1, 15f).toInt()
        // Header titles come from BrandListViewModel.initialList, which the companion exposes.
        itemDecoration.titles = BrandListViewModel.initialList
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(BrandLetterScrollListener(this))
        adapter.setOnItemClickListener(BrandSelectItemListener(this))
        binding.letterIndex.setOnTouchLetterListener(BrandLetterTouchListener(this))
        val views = arrayOf(
            binding.searchInput,
            binding.actionIcon
        )
        addNoTouchViews(*views)
    }

    override fun initContent(): CharSequence = DataBusinessType.ADD_GOODS.value

    /**
     * Reads the toolbar title, so the binding must exist when this is called.
     */
    override fun pageType2(): CharSequence = binding.toolbar.title

    fun setLetterBarVisible(visible: Boolean){
        // GONE, unlike INVISIBLE, also gives up the index bar's layout space.
        if(visible) binding.letterIndex.visibility = View.VISIBLE else binding.letterIndex.visibility = View.GONE
    }

}
