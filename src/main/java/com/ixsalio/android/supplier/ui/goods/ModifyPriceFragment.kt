/*
 * Lets the user set one price, a supply currency and an effective date for the SKUs of the goods
 * item named by the navigation argument, then submits them. restoreState wires the binding: the
 * SKU list adapter, a decimal filter on the price input, a date-wheel dialog on the title and a
 * validated confirm handler. initListeners posts a start runnable and observes spec and result
 * LiveData through helper observers, while onFirstLoad sets spuId and loads the spec data. The
 * viewModel getter returns currencyViewModel, so every step and helper shares one
 * GoodsEditViewModel instance.
 */
package com.ixsalio.android.supplier.ui.goods

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppContext
import app.core.DecimalInputFilter
import app.core.ToastUtils
import app.core.EmailUtils
import app.oss.upload.CoroutineUtils
import app.base.core.StatPageActivity
import app.ui.binding.ProfileBinding
import app.goods.edit.GoodsEditViewModel
import app.goods.edit.ModifyPriceDataObserver
import app.goods.edit.ModifyPriceDateSplitLambda
import app.goods.edit.ModifyPriceFragmentArgs
import app.goods.edit.ModifyPriceStartRunnable
import app.goods.edit.PriceResultObserver
import app.goods.edit.SkuPriceAdapter
import app.goods.edit.SubmitPriceChangeCoroutine
import app.main.order.ui.UserCenterViewModel
import app.analytics.Tracker
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class ModifyPriceFragment : StatPageActivity<ProfileBinding, GoodsEditViewModel>() {

    private val layoutId = R.layout.activity_modify_batch_price
    /**
     * Read when the object is constructed, so AppContext.context must already be set by then.
     */
    override val navigationBarColor = ContextCompat.getColor(AppContext.context, R.color.colorWhite)
    /**
     * Scoped to this screen's own viewModelStore, unlike userCenterViewModel, which lives in the
     * activity's store.
     */
    private val currencyViewModel by createViewModelLazy(
        viewModelClass = GoodsEditViewModel::class, storeProducer = { viewModelStore }
    )
    val userCenterViewModel by activityViewModels<UserCenterViewModel>()
    val skuAdapter = SkuPriceAdapter()
    private val args by navArgs<ModifyPriceFragmentArgs>()

    override fun getLayoutId() = layoutId
    override fun restoreState(savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = skuAdapter
        binding.searchEdit.addInputFilters(arrayOf(DecimalInputFilter(7, 2)))
        // Ignores clicks that come within 500 ms of the last handled one.
        binding.titleText.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // The dialog's start index is found by building the current year, month and
                    // day into the same 年/月/日 text that dateList holds. If nothing matches
                    // exactly, indexOf passes -1.
                    val date = CoroutineUtils.createWheelDialog(
                        requireActivity(),
                        viewModel.dateList.indexOf(
                            "${viewModel.year.value}年${viewModel.month.value}月${viewModel.day.value}日",
                        ),
                        viewModel.dateList,
                        ModifyPriceDateSplitLambda(this@ModifyPriceFragment)
                    )
                    date.showIn(childFragmentManager)
                }
            }
        })
        val tvConfirm = binding.emptyText
        // Ignores clicks that come within 500 ms of the last handled one.
        tvConfirm.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // With no specs, only the default SKU is sent. Otherwise every row in the
                    // adapter is sent, and an empty adapter triggers the toast below.
                    val spuIdList = if (viewModel.noSpec) listOf(viewModel.defaultSkuId) else
                        skuAdapter.data.map { it.skuId }
                    if (spuIdList.isEmpty()) {
                        ToastUtils.showToast("请选择要设置的规格")
                    } else {
                        val currency = viewModel.selectedCurrency.value
                        if (currency == null) {
                            ToastUtils.showToast("请选择供货价币种")
                        } else {
                            val price = viewModel.priceLiveData.value
                            // The blank check runs on the raw input, while the zero check and the
                            // submission use the formatDecimal result.
                            val priceStr = EmailUtils.formatDecimal(price)
                            if (price.isBlank()) {
                                ToastUtils.showToast("请输入价格")
                            } else if (EmailUtils.parseFloatOrDefault(priceStr) == 0f) {
                                ToastUtils.showToast("价格必须大于0")
                            } else {
                                // Joins the held values with hyphens as they are; no zero padding
                                // is added here.
                                val timeStr = "${viewModel.year.value}-${viewModel.month.value}-${viewModel.day.value}"
                                viewModel.launchSafely {
                                    // SubmitPriceChangeCoroutine gets the formatted priceStr, not
                                    // the raw input.
                                    SubmitPriceChangeCoroutine(viewModel, spuIdList, currency, priceStr, timeStr).run()
                                }
                            }
                        }
                    }
                    // Runs after every click that passes the 500 ms check, whether validation
                    // passed or failed, and labels the event with the toolbar title from
                    // pageType2.
                    Tracker.trackButtonClick(DataBusinessType.GOODS.value, (tvConfirm as? TextView)?.text, pageType2())
                }
            }
        })
    }

    override fun initListeners() {
        // Posting defers the runnable until the root view's queue reaches it, so it runs after
        // initListeners has returned.
        binding.root.post(ModifyPriceStartRunnable(this))
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates when that
        // lifecycle ends.
        viewModel.specLiveData.observe(viewLifecycleOwner, ModifyPriceDataObserver(this))
        viewModel.resultLiveData.observe(viewLifecycleOwner, PriceResultObserver(this))
    }

    override fun onFirstLoad() {
        CoroutineUtils.setScrollBackground(binding.scrollView, ContextCompat.getColor(AppContext.context, R.color.colorWhite))
        // spuId is assigned before launchSafely starts loadSpecData, so the load always sees the
        // argument's id.
        currencyViewModel.apply {
            spuId = args.spuId
            launchSafely {
                loadSpecData()
            }
        }
    }

    override fun initContent() = DataBusinessType.GOODS.value
    override fun pageType2() = binding.toolbar.title
    /**
     * Every use of viewModel in this class goes through this getter to the same instance as
     * currencyViewModel.
     */
    override val viewModel: GoodsEditViewModel get() = currencyViewModel

    // Enables or disables each spec option according to the view model's enabled matrix.
    fun refreshSpecStates() {
        val specContainer = binding.listContainer
        val specCount = specContainer.childCount
        if (specCount > 0) {
            for (i in 0 until specCount) {
                val specView = specContainer.getChildAt(i)
                // Each child of listContainer must contain a view with id value_container, or the
                // next line fails on null.
                val recyclerView = specView.findViewById<ViewGroup>(R.id.value_container)
                val optionCount = recyclerView.childCount
                if (optionCount > 0) {
                    for (j in 0 until optionCount) {
                        // Every option child must be a CheckedTextView, or this cast throws.
                        val optionText = recyclerView.getChildAt(j) as CheckedTextView
                        // Flags are matched by child position: row i is the i-th spec view and
                        // column j is its j-th option. The matrix must be at least that large, or
                        // an index error is thrown.
                        optionText.isEnabled = viewModel.skuSpecMatrix.enabledFlags[i][j]
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
