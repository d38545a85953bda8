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
import app.common.AppContext
import app.core.DecimalInputFilter
import app.core.NumberUtils
import app.core.ToastUtils
import app.main.order.ui.SharedViewModel
import app.oss.upload.common.util.CoroutineUtils
import app.supply.price.DateSelectionHandler
import app.supply.price.LoadDetailCoroutine
import app.supply.price.ModifyPriceViewModel
import app.supply.price.ObserveStateRunnable
import app.supply.price.SubmitPriceCoroutine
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

    override val layoutId: Int = R.layout.form_scrollview
    /**
     * The application context is used because the fragment has no context of its own while its
     * properties initialize.
     */
    private val backgroundColor = ContextCompat.getColor(AppContext.context(), R.color.page_background)
    override val navigationBarColor: Int get() = backgroundColor
    override val viewModel by viewModels<ModifyPriceViewModel>()
    private val secondaryViewModel by activityViewModels<SharedViewModel>()
    private val navArgs by navArgs<SupplyPriceModifyArgs>()

    @Override
    override fun restoreState(savedInstanceState: Bundle?) {
        binding.viewModel = viewModel // 单向绑定 数据 -> 控件
        viewModel.applicationId = navArgs.applicationId
        binding.nameEdit.setDecimalFilters(arrayOf(DecimalInputFilter(7, 0, 2)))
        // 选择供货日期
        val tvSelectDate = binding.tvSelectDate
        tvSelectDate.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp, so date and submit clicks are throttled
            // separately. It starts at 0, so the first click always passes.
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 500ms 内的重复点击忽略
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // The initial selection matches the current date in "年月日" form. If that text
                    // is not in dateList, indexOf gives -1.
                    val picker = CoroutineUtils.createOptionPicker(
                        requireActivity(),
                        viewModel.dateList.indexOf("${viewModel.year.value}年${viewModel.month.value}月${viewModel.day.value}日"),
                        viewModel.dateList,
                        DateSelectionHandler(this@SupplyPriceModifyFragment)
                    )
                    picker.show(childFragmentManager)
                }
            }
        })
        // 提交变更
        val tvSubmit = binding.tvSubmit
        tvSubmit.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // 500ms 内的重复点击忽略
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    val model = viewModel
                    val controller = navController
                    val currency = model.currency.value
                    // Checks run in order: currency, then blank price, then zero price. Only the
                    // first failing check shows a toast.
                    if (currency == null) {
                        ToastUtils.show("请选择供货价币种")
                    } else {
                        // The blank test uses the raw input. The zero test uses the formatted
                        // value.
                        val price = NumberUtils.formatDecimal(model.newPrice.value)
                        if (model.newPrice.value.isBlank()) {
                            ToastUtils.show("必须填写新供货价")
                        } else if (NumberUtils.toFloatOrDefault(price) == 0f) {
                            ToastUtils.show("价格必须大于0")
                        } else {
                            // Month and day are not zero-padded, so a month of 3 appears as "-3-".
                            val date = "${model.year.value}-${model.month.value}-${model.day.value}"
                            CoroutineUtils.launch(
                                model.viewModelScope, null, null,
                                SubmitPriceCoroutine(model, date, currency, price, controller, null), 3, null
                            )
                        }
                    }
                    // Tracking runs on every click that passes the throttle, even when validation
                    // fails.
                    Tracker.trackClick(DataBusinessType.SUPPLY_PRICE.value, (tvSubmit as? TextView)?.text, pageType2())
                }
            }
        })
    }

    @Override
    override fun initView() {
        viewModel.detailResult.observe(this, SubmitStateObserver(this))
    }

    @Override
    override fun initListeners() {
        // post defers observer setup to a later main-thread message, after the current setup
        // finishes.
        binding.root.post(ObserveStateRunnable(this))
    }

    @Override
    override fun onFirstLoad() {
        CoroutineUtils.applyBackgroundColor(
            binding.scrollView,
            ContextCompat.getColor(AppContext.context(), R.color.page_background)
        )
        val model = viewModel
        CoroutineUtils.launch(model.viewModelScope, null, null, LoadDetailCoroutine(model, null), 3, null)
    }

    override fun pageType1(): CharSequence = DataBusinessType.SUPPLY_PRICE.value

    override fun pageType2(): CharSequence? = binding.toolbar.title

}
