/*
 * Shows a product's SKU list and lets the user set one stock count for the listed SKUs. On first
 * load, the spuId from the navigation arguments goes into the view model and the spec list is
 * requested in the view model's scope. Observers registered in initListeners receive this fragment
 * and react to the spec and result data. refreshTagStates then enables or disables each spec tag
 * from the view model's skuSpecMatrix. The confirm text checks the adapter data and the typed
 * count before launching requestUpdateStock, and records a click event.
 */
package com.ixsalio.android.supplier.ui.goods

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import app.oss.upload.CoroutineUtils
import app.base.core.StatPageActivity
import app.ui.binding.ListBinding
import app.goods.edit.GoodsEditViewModel
import app.goods.edit.InventoryAdapterObserver
import app.goods.edit.ModifyInventoryFragmentArgs
import app.goods.edit.ObserveInventoryRunnable
import app.goods.edit.SkuAdapter
import app.goods.edit.SpecListObserver
import app.main.order.ui.UserCenterViewModel
import app.analytics.Tracker
import app.config.AppContext
import app.core.DefaultTab
import app.core.EmailUtils
import app.core.ToastUtils

import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

import kotlinx.coroutines.launch

class ModifyInventoryFragment : StatPageActivity<ListBinding, GoodsEditViewModel>() {

    companion object {
        /**
         * Used as the lower bound in refreshTagStates, where a loop runs only when a count exceeds
         * it, so an empty container or tag box is skipped.
         */
        const val initialIndex = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_modify_inventory

    /**
     * Scoped to this fragment by viewModels; the override of viewModel below returns it, so the
     * base class and this fragment share one instance.
     */
    private val inventoryViewModel by viewModels<GoodsEditViewModel>()

    /**
     * Its data list is exactly what the confirm click sends for the update, so an empty list
     * blocks the request.
     */
    val goodsAdapter = SkuAdapter()

    val storeViewModel by activityViewModels<UserCenterViewModel>()
    private val navArgs by navArgs<ModifyInventoryFragmentArgs>()

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = goodsAdapter
        }

        // LengthFilter(5) caps the count at five characters, so at most 99999 when all are digits.
        binding.searchInput.addInputFilters(arrayOf<InputFilter>(DefaultTab.instance, InputFilter.LengthFilter(5)))
        val text = binding.emptyText
        text.setOnClickListener(object : View.OnClickListener {
            // ignores clicks that follow within 500 ms of the last handled one
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500L) {
                    lastClickTime = currentTime
                    // The qualified this is needed because a plain this inside the listener is the
                    // anonymous object.
                    val viewModel = this@ModifyInventoryFragment.viewModel
                    val goodsList = goodsAdapter.data
                    val storeCount = binding.searchInput.text.toString()
                    when {
                        goodsList.isEmpty() -> ToastUtils.showToast("\u8bf7\u9009\u62e9\u8981\u8bbe\u7f6e\u7684\u89c4\u683c")
                        // Any count that parses below zero, including the -1 fallback, stops here.
                        // A count of 0 passes.
                        EmailUtils.parseIntOrDefault(storeCount, -1) < 0 -> ToastUtils.showToast("\u8bf7\u8f93\u5165\u5e93\u5b58")
                        else -> viewModel.viewModelScope.launch {
                            // The count is sent as the typed string, not as the parsed number.
                            viewModel.requestUpdateStock(goodsList, storeCount)
                        }
                    }
                    // Tracking runs on every click that passes the time check, whether or not
                    // validation succeeded.
                    Tracker.trackButtonClick(
                        DataBusinessType.GOODS.value,
                        (text as? TextView)?.text,
                        pageType2()
                    )
                }
            }
        })
    }

    override fun initListeners() {
        // Posting queues the runnable on the UI thread rather than running it during this setup
        // call.
        binding.root.post(ObserveInventoryRunnable(this))

        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        viewModel.specLiveData.observe(viewLifecycleOwner, SpecListObserver(this))
        viewModel.resultLiveData.observe(viewLifecycleOwner, InventoryAdapterObserver(this))
    }

    override fun onFirstLoad() {
        CoroutineUtils.applyBackgroundColor(
            binding.scrollView,
            ContextCompat.getColor(AppContext.context, R.color.divider_light)
        )
        val viewModel = this.viewModel
        // Must be set before requestSpecList is launched on the next lines.
        viewModel.spuId = navArgs.spuId
        viewModel.viewModelScope.launch {
            viewModel.requestSpecList()
        }
    }

    override val viewModel: GoodsEditViewModel get() = inventoryViewModel
    override fun initContent(): CharSequence = DataBusinessType.GOODS.value
    /**
     * Reads the toolbar title through binding, so it needs the view to exist.
     */
    override fun pageType2(): CharSequence = binding.toolbar.title

    //<editor-fold defaultstate="collapsed" desc="辅助方法">

    fun refreshTagStates() {
        // Sets each tag's enabled state from enabledFlags[row][index]. For example, with 2 rows of
        // 3 tags, enabledFlags[1][2] drives the third tag of the second row.
        binding.container.apply {
            val tagCount = childCount
            if (tagCount > initialIndex) {
                repeat(tagCount) {
                    getChildAt(it).apply {
                        // Each tag child must contain a flexboxLayout whose children are
                        // CheckedTextViews matching enabledFlags[tag][idx] by index. A shorter
                        // list throws, and any other view type fails the cast.
                        val boxGroup = findViewById<ViewGroup>(R.id.flexboxLayout)
                        val boxCount = boxGroup.childCount
                        if (boxCount > initialIndex) {
                            repeat(boxCount) { idx ->
                                (boxGroup.getChildAt(idx) as CheckedTextView).isEnabled = viewModel.skuSpecMatrix.enabledFlags[it][idx]
                            }
                        }
                    }
                }
            }
        }
    }

    //</editor-fold>
}
