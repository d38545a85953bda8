/*
 * Form for exporting orders, bound to ExportOrderViewModel, with an observer on searchKeyword.
 * Five click listeners open a status popup, a bottom date picker for the start or end time, or an
 * export dialog once validation passes. Each listener throttles on its own: it keeps its own
 * lastClickTime and accepts a click only when more than interval ms have passed since its last
 * accepted click. The Sensors click tracking still runs for every click, accepted or not.
 */
package com.ixsalio.android.supplier.ui.order

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.config.AppContext
import app.analytics.Tracker
import app.base.core.StatPageActivity
import app.core.DateFormats
import app.core.EmailUtils
import app.core.ToastUtils
import app.order.ui.ExportDialogBinder
import app.order.ui.ExportOrderDismissListener
import app.order.ui.ExportOrderStatusObserver
import app.order.ui.ExportOrderViewModel
import app.order.ui.ExportStatusMenuListener
import app.order.ui.ExportTimePickerBinder
import app.oss.upload.CoroutineUtils
import app.ui.binding.DetailBinding
import app.ui.dialog2.ViewDialogFragment
import app.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

/**
 * 导出订单
 */
class ExportOrderFragment : StatPageActivity<DetailBinding, ExportOrderViewModel>() {

    private val layoutId = R.layout.order_fragment_export_order_detail

    /**
     * Resolved once at construction from AppContext.context, not from the page's own context.
     */
    private val statusBarColor4 = ContextCompat.getColor(AppContext.context, R.color.colorPrimarySurface)

    private val exportViewModel by viewModels<ExportOrderViewModel>()

    override val navigationBarColor: Int get() = statusBarColor4

    override fun initContent(): CharSequence = DataBusinessType.ORDER.value

    /**
     * Also passed as the page name when ConfirmClickListener tracks the button click.
     */
    override fun pageType2(): CharSequence = binding.toolbar.title

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.setItem(exportViewModel)

        //设置键盘弹起模式
        (context as AppCompatActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The observer is tied to this page's lifecycle, so it stops receiving updates when the
        // page is destroyed.
        exportViewModel.searchKeyword.observe(this, ExportOrderStatusObserver(this))

        //选择物流公司
        binding.detailText.setOnClickListener(ExpressCompanyClickListener(500L, binding.detailText, this))
        //编辑订单状态
        binding.avatar.setOnClickListener(OrderStateArrowClickListener(500L, binding.avatar, this))
        //编辑开始时间
        binding.footerText.setOnClickListener(StartTimeClickListener(500L, binding.footerText, this))
        //结束时间
        binding.subtitleText.setOnClickListener(EndTimeClickListener(500L, binding.subtitleText, this))
        //确认导出
        binding.titleText.setOnClickListener(ConfirmClickListener(500L, binding.titleText, this))
    }

    override fun getLayoutId(): Int = layoutId

    override val viewModel: ExportOrderViewModel get() = exportViewModel

    companion object {

        const val DEFAULT_INDEX = 0

        /** 选择开始或结束时间 */
        fun showDatePicker(fragment: ExportOrderFragment, isFrom: Boolean) {
            ViewDialogFragment(
                R.layout.app_layout_dialog_d_cal,
                ExportTimePickerBinder(isFrom, fragment),
                gravity = Gravity.BOTTOM,
                outCancel = true
            ).showIn(fragment.childFragmentManager)
        }

        /** 选择物流服务商 */
        fun showCompanyPopup(fragment: ExportOrderFragment) {
            //播放下拉动画
            fragment.binding.avatar.animate().rotation(-90f).setDuration(150L).start()

            CoroutineUtils.createPopup(
                fragment.viewModel.statusOptions,
                fragment.requireActivity(),
                ExportStatusMenuListener(fragment)
            ).apply {
                // Set before showAtAnchor, so dismissal is handled from the first display. The x
                // and y offsets of 26 and -10 are converted through AppUtils.dipToPixels before
                // anchoring to the divider.
                dismissListener = ExportOrderDismissListener(fragment)
            }.showAtAnchor(fragment.binding.divider, 2, 4, AppUtils.dipToPixels(1, 26).toInt(), AppUtils.dipToPixels(1, -10).toInt())
        }
    }

    /**
     * Opens the same status popup as OrderStateArrowClickListener.
     */
    class ExpressCompanyClickListener(
        // 两次点击的最小间隔
        private val interval: Long,
        private val targetView: View,
        private val fragment: ExportOrderFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // With interval 500, clicks at 1000 and 1400 give 400, which is not above 500, so the
            // second is ignored; a click at 1600 (600) is accepted. Because lastClickTime starts
            // at 0, the first click always passes.
            if (currentTimeMillis - lastClickTime > interval) {
                //记录本次点击时间
                lastClickTime = currentTimeMillis
                //物流服务商选择弹窗
                ExportOrderFragment.Companion.showCompanyPopup(fragment)
            }
            // Outside the throttle check, so ignored clicks are reported too.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class OrderStateArrowClickListener(
        // 两次点击的最小间隔
        private val interval: Long,
        private val targetView: View,
        private val fragment: ExportOrderFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > interval) {
                //记录本次点击时间
                lastClickTime = currentTimeMillis
                //物流服务商选择弹窗
                ExportOrderFragment.Companion.showCompanyPopup(fragment)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class StartTimeClickListener(
        // 两次点击的最小间隔
        private val interval: Long,
        private val targetView: View,
        private val fragment: ExportOrderFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // Same throttle as above; an accepted click opens the start-time picker.
            if (currentTimeMillis - lastClickTime > interval) {
                //记录本次点击时间
                lastClickTime = currentTimeMillis
                //选择开始时间弹窗
                ExportOrderFragment.Companion.showDatePicker(fragment, true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class EndTimeClickListener(
        // 两次点击的最小间隔
        private val interval: Long,
        private val targetView: View,
        private val fragment: ExportOrderFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > interval) {
                //记录本次点击时间
                lastClickTime = currentTimeMillis
                //选择结束时间弹窗
                ExportOrderFragment.Companion.showDatePicker(fragment, false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class ConfirmClickListener(
        // 两次点击的最小间隔
        private val interval: Long,
        private val targetView: View,
        private val fragment: ExportOrderFragment
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > interval) {
                //记录本次点击时间
                lastClickTime = currentTimeMillis

                // Email is checked first, so a bad address is reported even when the date range is
                // also too long.
                if (!EmailUtils.isValidEmail(fragment.viewModel.registeredEmail.value)) {
                    ToastUtils.showToast("电子邮箱格式为空或不正确")
                } else if (fragment.viewModel.endTime - fragment.viewModel.startTime > DateFormats.DAY_MILLIS * 180) {
                    ToastUtils.showToast("时间范围超过180天")
                } else {
                    //校验通过后弹出导出弹窗
                    ViewDialogFragment(
                        R.layout.order_layout_dialog_export,
                        ExportDialogBinder(fragment),
                        gravity = Gravity.CENTER,
                        outCancel = true,
                        margin = AppUtils.dipToPixels(1, 45).toInt()
                    ).showIn(fragment.childFragmentManager)
                }
                // Runs for every accepted click, whether or not validation passed. The label is
                // the view's text, or null if targetView is not a TextView.
                Tracker.trackButtonClick(DataBusinessType.ORDER.value, (targetView as? TextView)?.text, fragment.pageType2())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

}
