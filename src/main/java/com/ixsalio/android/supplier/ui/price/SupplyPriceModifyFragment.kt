/*
 * Screen for changing a supply price. It binds ModifyPriceViewModel to a form layout, copies the
 * supply id from the navigation arguments, and on first load launches loadDetail, whose result is
 * observed through SubmitStateObserver. A date button opens an option picker over viewModel.dates,
 * with the choice handled by DateSelectionHandler. The submit button validates the currency and
 * price, then launches submitPrice with the navigation controller. Both buttons ignore repeat
 * taps.
 */
package com.ixsalio.android.supplier.ui.price

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.analytics.Tracker
import app.base.core.StatPageActivity
import app.config.AppContext
import app.core.DecimalInputFilter
import app.core.EmailUtils
import app.core.ToastUtils
import app.main.order.ui.UserCenterViewModel
import app.oss.upload.CoroutineUtils
import app.supply.price.DateSelectionHandler
import app.supply.price.loadDetail
import app.supply.price.ModifyPriceViewModel
import app.supply.price.ObserveStateRunnable
import app.supply.price.submitPrice
import app.supply.price.SubmitStateObserver
import app.supply.price.SupplyPriceModifyArgs
import app.ui.binding.FormScrollBinding
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

/**
 * 供货价-修改
 */
class SupplyPriceModifyFragment : StatPageActivity<FormScrollBinding, ModifyPriceViewModel>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int = R.layout.form_scrollview
    /**
     * Resolved once, from the application context, when the instance is created; the navigation
     * bar color reads this stored value.
     */
    private val backgroundColor = ContextCompat.getColor(AppContext.context, R.color.page_background)
    override val navigationBarColor: Int get() = backgroundColor
    override val viewModel by viewModels<ModifyPriceViewModel>()
    /**
     * Scoped to the host activity, so every screen in that activity that asks for it gets the same
     * instance.
     */
    val secondaryViewModel by activityViewModels<UserCenterViewModel>()
    private val navArgs by navArgs<SupplyPriceModifyArgs>()

    @Override
    override fun restoreState(savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel) // 单向绑定 数据 -> 控件
        viewModel.supplyId = navArgs.applicationId
        binding.nameEdit.addInputFilters(arrayOf(DecimalInputFilter(7)))
        // 选择供货日期
        val tvSelectDate = binding.submitText
        tvSelectDate.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp. It starts at 0, so the first tap always
            // passes. With an accepted tap at t, a tap at t+300 is ignored and one at t+600 is
            // accepted. Ignored taps do not move the timestamp.
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 500ms 内的重复点击忽略
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // The preselected index is found by matching the current year, month and day,
                    // formatted as "…年…月…日", against viewModel.dates; indexOf gives -1 when there
                    // is no match.
                    val picker = CoroutineUtils.createOptionPicker(
                        requireActivity(),
                        viewModel.dates.indexOf("${viewModel.year.value}年${viewModel.month.value}月${viewModel.day.value}日"),
                        viewModel.dates,
                        DateSelectionHandler(this@SupplyPriceModifyFragment)
                    )
                    picker.showIn(childFragmentManager)
                }
            }
        })
        // 提交变更
        val tvSubmit = binding.footerText
        tvSubmit.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 500ms 内的重复点击忽略
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    val model = viewModel
                    val controller = navController
                    val currency = model.currencyAfter.value
                    // Checks run in order: currency, then blank input, then zero. Only the first
                    // failure is shown.
                    if (currency == null) {
                        ToastUtils.showToast("请选择供货价币种")
                    } else {
                        // The blank check below reads the raw input, while the zero check parses
                        // this formatted value. Both "0" and "0.00" therefore parse to 0f and are
                        // rejected.
                        val price = EmailUtils.formatDecimal(model.priceAfter.value)
                        if (model.priceAfter.value.isBlank()) {
                            ToastUtils.showToast("必须填写新供货价")
                        } else if (EmailUtils.parseFloatOrDefault(price) == 0f) {
                            ToastUtils.showToast("价格必须大于0")
                        } else {
                            // Joined with hyphens as stored. No zero padding is added here.
                            val date = "${model.year.value}-${model.month.value}-${model.day.value}"
                            CoroutineUtils.launch(
                                model.viewModelScope, null, null,
                                { model.submitPrice(date, currency, price, controller) }, 3, null
                            )
                        }
                    }
                    // Runs after every accepted tap, whether or not validation passed.
                    Tracker.trackButtonClick(DataBusinessType.SUPPLY_PRICE.value, (tvSubmit as? TextView)?.text, pageType2())
                }
            }
        })
    }

    @Override
    override fun initView() {
        // Observed with this screen as lifecycle owner, so updates stop when it is destroyed.
        viewModel.detailResult.observe(this, SubmitStateObserver(this))
    }

    @Override
    override fun initListeners() {
        // Posted to the root view, so ObserveStateRunnable runs on a later pass of the main
        // thread, not during this call.
        binding.root.post(ObserveStateRunnable(this))
    }

    @Override
    override fun onFirstLoad() {
        CoroutineUtils.applyBackgroundColor(
            binding.scrollView,
            ContextCompat.getColor(AppContext.context, R.color.page_background)
        )
        val model = viewModel
        CoroutineUtils.launch(model.viewModelScope, null, null, { model.loadDetail() }, 3, null)
    }

    override fun initContent(): CharSequence = DataBusinessType.SUPPLY_PRICE.value

    /**
     * The toolbar title, which is also sent as the page type when the submit tap is tracked.
     */
    override fun pageType2(): CharSequence? = binding.toolbar.title

}
