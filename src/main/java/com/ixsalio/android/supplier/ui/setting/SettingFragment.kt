/*
 * Builds a settings screen whose rows each run one action: opening the system notification
 * settings, clearing cache folders off the main thread, navigating to the password or about
 * screens, dialling a number, opening a web page, or confirming logout. Every row is wired in
 * restoreState through setThrottleClickListener. Every handler then reports a click to Tracker
 * with initContent() and pageType2(), the toolbar title. The logout result reaches LogoutObserver
 * through the logoutLiveData observation set up in initView.
 */
package com.ixsalio.android.supplier.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.AppContext
import app.core.ToastUtils
import app.oss.upload.CoroutineUtils
import app.account.password.LogoutObserver
import app.account.password.LogoutViewModel
import app.base.core.StatPageActivity
import app.ui.binding.ToolbarFormBinding
import app.combine.NotificationUtils
import app.analytics.Tracker
import app.util.AppUtils
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.WebActivity
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingFragment : StatPageActivity<ToolbarFormBinding, LogoutViewModel>() {

    companion object {

        const val DEFAULT_VALUE = 0

    }

    private val color: Int = ContextCompat.getColor(AppContext.context, R.color.white)

    private val layoutId: Int = R.layout.frag_mine_setting

    /**
     * The delegate resolves only on the first read of viewModel, which happens in a click handler
     * or initView.
     */
    private val viewModelLazy: Lazy<LogoutViewModel> = viewModels<LogoutViewModel>()

    override val viewModel: LogoutViewModel get() = viewModelLazy.value

    override fun getLayoutId(): Int = layoutId

    override fun restoreState(savedInstanceState: Bundle?) {
        //设置点击监听

        binding.checkBox.isChecked = NotificationUtils.isNotificationEnabled()
        // The box shows the system setting rather than storing its own; a tap opens the system
        // page instead of changing anything here, and onResume re-syncs the box afterwards.
        binding.checkBox.setThrottleClickListener(500L) {
            val activity = requireActivity()
            NotificationUtils.openNotificationSettings(activity)

            Tracker.trackLabelClick(
                initContent(), "消息提醒", pageType2()
            )
        }
        binding.frameBottom.setThrottleClickListener(500L) {
            // Deletion runs on Dispatchers.IO while the loading message shows, and the result
            // comes back to the launching context before hiding it and toasting. A null directory
            // counts as success, and deleteRecursively removes the cache directory itself along
            // with its contents.
            lifecycleScope.launch {
                viewModel.showLoading("正在清除缓存...")
                val isSuccess = withContext(Dispatchers.IO) {
                    val isExternalSuccess =
                        App.instance.externalCacheDir?.deleteRecursively() ?: true
                    // the internal cache is only cleared once the external one was
                    isExternalSuccess && (App.instance.cacheDir?.deleteRecursively() ?: true)
                }
                viewModel.hideLoading()
                if (isSuccess) {
                    ToastUtils.showToast("清除缓存成功")
                } else {
                    ToastUtils.showToast("清除缓存失败")
                }
            }

            // Tracked right away on click, not after the launched clearing finishes.
            Tracker.trackLabelClick(
                initContent(), "清除缓存",
                pageType2()
            )
        }
        binding.frameRight.setThrottleClickListener(500L) {
            // When navController is null nothing is navigated, but the click is still tracked
            // below.
            navController?.apply {
                // 执行动作导航
                AppUtils.navigateByAction(R.id.fragment_modify_password, this)
            }

            Tracker.trackLabelClick(
                initContent(), "修改密码",
                pageType2()
            )
        }
        binding.frameLeft.setThrottleClickListener(500L) {
            // ACTION_DIAL opens the dialer with the number filled in without placing the call;
            // skipped when the fragment has no context.
            context?.apply {
                val phone = "000-00000000"
                val service = Intent(Intent.ACTION_DIAL)
                val uri = Uri.parse("tel:${phone}")
                service.data = uri
                // 执行打开拨打电话活动
                startActivity(service)
            }

            Tracker.trackLabelClick(
                initContent(), "联系我们",
                pageType2()
            )
        }
        binding.frameTop.setThrottleClickListener(500L) {
            navController?.apply {
                // 执行动作导航
                AppUtils.navigateByAction(R.id.fragment_about, this)
            }

            Tracker.trackLabelClick(
                initContent(), "关于我们",
                pageType2()
            )
        }
        binding.frameCenter.setThrottleClickListener(500L) {
            WebActivity.start(
                activity,
                "https://mgr.supplier.example/appvendor/index.php?app=appwebview&mod=article_detail&id=108&hid_title=yes"
            )
            Tracker.trackLabelClick(
                initContent(), "隐私政策",
                pageType2()
            )
        }
        binding.hint.setThrottleClickListener(500L) {
            // If the tapped view is a TextView, its text becomes the tracked button label;
            // otherwise null is passed.
            val hint = it as? TextView
            // The lambda given to confirmDialog is the only path to viewModel.logout(); the dialog
            // is hosted in the child fragment manager.
            val dialog = CoroutineUtils.confirmDialog(
                "是否确定退出账户", "取消", "确定"
            ) { _, _ ->
                viewModel.logout()
            }
            dialog.showIn(childFragmentManager)

            Tracker.trackButtonClick(
                initContent(), hint?.text, pageType2()
            )
        }
    }

    override val navigationBarColor: Int get() = color

    override fun initView() {
        //观测LiveData
        viewModel.logoutLiveData.observe(this, LogoutObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Re-read on return, since the user may have changed notification permission in the system
        // settings opened by checkBox.
        binding.checkBox.isChecked = NotificationUtils.isNotificationEnabled()
    }

    override fun initContent(): CharSequence {
        // Every tracked click on this screen is attributed to the HOME_PAGE value.
        return DataBusinessType.HOME_PAGE.value
    }

    override fun pageType2(): CharSequence {
        // The toolbar title is read at click time as the page label, so it must be set before any
        // row is tapped.
        return binding.toolbar.title
    }

}

/** Sets a click listener that ignores clicks arriving within [interval] ms of the last handled one. */
private inline fun View.setThrottleClickListener(interval: Long, crossinline action: (View) -> Unit) {
    // Each call builds its own listener, so every view keeps a separate lastClickTime. It starts
    // at 0, so the first click always passes. The action gets the receiver view rather than v.
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // The comparison is strict and ignored clicks don't move the timer. With interval 500:
            // handled at 1000, ignored at 1400 (400) and at 1500 (500), handled at 1501 (501).
            if (currentTimeMillis - lastClickTime > interval) {
                lastClickTime = currentTimeMillis
                action(this@setThrottleClickListener)
            }
        }
    })
}
