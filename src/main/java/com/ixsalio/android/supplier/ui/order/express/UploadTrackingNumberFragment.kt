/*
 * Lets the user enter or edit the tracking entries for one order, and is titled for either
 * uploading or changing them. On first load the navigation args are copied into the view model
 * before existing settings are loaded, so the load knows the order and the mode. Save checks every
 * entry and hands the whole list to the view model's save. A later save result pops the back
 * stack. Back press compares the view's current data with the view model's trackingInfo and asks
 * for confirmation only when they differ.
 */
package com.ixsalio.android.supplier.ui.order.express

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.config.AppContext
import app.core.EmailUtils
import app.core.ToastUtils
import app.base.core.StatPageActivity
import app.ui.binding.ExpressBindingBase
import app.main.order.ui.UserCenterViewModel
import app.order.express.tracking.DialogConfirmAction
import app.order.express.tracking.ObserveViewModelTask
import app.order.express.tracking.PopBackStackObserver
import app.order.express.tracking.TrackingSettingObserver
import app.order.express.tracking.UploadTrackingNumberFragmentArgs
import app.order.express.tracking.UploadTrackingNumberViewModel
import app.order.express.tracking.loadTrackingSetting
import app.order.express.tracking.saveTrackingSetting
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.TrackingSettingEntity
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class UploadTrackingNumberFragment : StatPageActivity<ExpressBindingBase, UploadTrackingNumberViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_upload_tracking_number

    private val titleBarColor: Int = ContextCompat.getColor(AppContext.context, R.color.page_background_common)

    val trackingViewModel: UserCenterViewModel by activityViewModels()

    private val args: UploadTrackingNumberFragmentArgs by navArgs()
    override val viewModel: UploadTrackingNumberViewModel by viewModels()

    override val navigationBarColor: Int
        get() = titleBarColor

    /**
     * The title is set here and again in onFirstLoad, so it matches forAddNew once the args have
     * been applied.
     */
    override fun restoreState(bundle: Bundle?) {
        updateTitle()

        CoroutineUtils.setContainerBackground(
            binding.expressView,
            ContextCompat.getColor(AppContext.context, R.color.page_background_common)
        )
        // Any failed check shows a toast and leaves the whole lambda, so nothing is saved unless
        // every entry in every group passes. For example, a company missing from expressList with
        // a blank URL stops at the URL prompt.
        binding.expressView.onClickSave = setOnClickSave@{ trackingInfo ->
            val saveList = mutableListOf<TrackingSettingEntity.TrackingSettingInfoEntity>()
            for (list in trackingInfo) {
                for (info in list) {
                    if (info.companyName.isBlank()) {
                        ToastUtils.showToast("请输入物流公司")
                        return@setOnClickSave
                    }
                    if (info.trackingNumber.isBlank()) {
                        ToastUtils.showToast("请输入物流单号")
                        return@setOnClickSave
                    }
                    // Companies outside the known list need a valid query URL. Known companies may
                    // leave the URL empty, but a non-empty one must still be valid.
                    if (!UploadTrackingNumberViewModel.expressList.contains(info.companyName)) {
                        // 不是物流公司列表中的物流公司，则需要输入物流查询网址
                        if (info.trackingUrl.isBlank()) {
                            ToastUtils.showToast("请输入物流查询网址")
                            return@setOnClickSave
                        } else if (!EmailUtils.isValidUrl(info.trackingUrl)) {
                            ToastUtils.showToast("请输入合法的物流查询网址")
                            return@setOnClickSave
                        }
                    } else if (info.trackingUrl.isNotEmpty() && !EmailUtils.isValidUrl(info.trackingUrl)) {
                        // 物流网站不空，则要求是个合法的网址
                        ToastUtils.showToast("请输入合法的物流查询网址")
                        return@setOnClickSave
                    }
                    // The ID-card upload URL is optional and is checked only when it is not blank.
                    if (info.idCardUploadUrl.isNotBlank() && !EmailUtils.isValidUrl(info.idCardUploadUrl)) {
                        ToastUtils.showToast("请输入合法的身份证上传网址")
                        return@setOnClickSave
                    }
                }
                // A group is added only after all of its entries pass, and the save is launched
                // only after the loops finish.
                saveList.addAll(list)
            }
            CoroutineUtils.launchSafely(viewModel.viewModelScope) { viewModel.saveTrackingSetting(saveList) }
        }

        // 当编辑物流信息中途返回时，提示用户[返回]即[取消]当前编辑内容
        addBackPressCallback {
            // This is an equality comparison, so an unchanged copy of the data closes the page
            // without showing the dialog.
            if (binding.expressView.getData() != viewModel.trackingInfo) {
                CoroutineUtils.showConfirmDialog(
                    "确定返回吗？", "您的修改还没有保存，返回将会丢失", "取消", "确定",
                    DialogConfirmAction(this@UploadTrackingNumberFragment)
                ).showIn(childFragmentManager)
            } else {
                navController?.popBackStack()
            }
        }
    }

    override fun initView() {
        // When a save result is emitted, PopBackStackObserver is notified, and the page is
        // expected to return to the previous screen.
        viewModel.saveResult.observe(this, PopBackStackObserver(this))
    }

    override fun onFirstLoad() {
        // These must be set before loadTrackingSetting runs, which happens at the end of this
        // method.
        viewModel.forAddNew = args.forAddNew
        viewModel.orderSn = args.orderId
        updateTitle()
        CoroutineUtils.launchSafely(viewModel.viewModelScope) { viewModel.loadTrackingSetting() }
    }

    override fun initContent(): CharSequence {
        return DataBusinessType.ORDER.value
    }

    override fun pageType2(): CharSequence {
        // The current toolbar title is used, so the value follows whichever text updateTitle
        // chose.
        return binding.toolbar.title
    }

    override fun initListeners() {
        // Posting runs the task on a later pass of the view's message queue instead of inside this
        // call.
        binding.root.post(ObserveViewModelTask(this))

        viewModel.settingResult.observe(viewLifecycleOwner, TrackingSettingObserver(this))
    }

    private fun updateTitle() {
        if (viewModel.forAddNew) {
            binding.toolbar.title = "上传运单号"
        } else {
            binding.toolbar.title = "修改运单号"
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
