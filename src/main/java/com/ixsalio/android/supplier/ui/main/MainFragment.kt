/*
 * Hosts a four-page pager built by HomePagerAdapter and wires the tab rows to their click
 * listeners. It also installs a back handler that finishes the activity only when the back key is
 * pressed twice within 2000 ms. On first load, a missing stored token sends the user to login.
 * With a token, READ_PHONE_STATE is requested at most once per two days, and an install is tracked
 * if it is granted. A requested tab index is kept in viewModel.selectedTab and is applied and
 * reset to -1 on the next onResume.
 */
package com.ixsalio.android.supplier.ui.main

import android.Manifest
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.Tracker
import app.base.core.StatPageActivity
import app.core.SpHelper
import app.core.ToastUtils
import app.main.order.ui.AddGoodsClickListener
import app.main.order.ui.GoodsTabClickListener
import app.main.order.ui.HomePagerAdapter
import app.main.order.ui.HomeTabClickListener
import app.main.order.ui.MessageTabClickListener
import app.main.order.ui.OrderTabClickListener
import app.main.order.ui.TabPageChangeListener
import app.main.order.ui.TabStateViewModel
import app.main.order.ui.UserCenterViewModel
import app.oss.upload.CoroutineUtils
import app.ui.binding.StatusPanelBinding
import app.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.R

/**
 * 主功能入口，包含底部4个Tab：首页、商品、订单、消息
 *
 * 处理连续两秒内点击底部物理返回键退出应用
 */
class MainFragment : StatPageActivity<StatusPanelBinding, TabStateViewModel>() {

    /**
     * 最后一次返回键点击时间
     */
    private var lastBackPressTime: Long = 0

    /**
     * 页面适配器
     */
    private var pagerAdapter: FragmentPagerAdapter? = null

    /**
     * Fragment-scoped and returned as viewModel, while tabViewModel is shared at activity scope
     * and is bound as expressModel.
     */
    private val mainViewModel by viewModels<TabStateViewModel>()

    /** 获取Activity作用域的ViewModel */
    private val tabViewModel by activityViewModels<UserCenterViewModel>()

    private val layoutId = R.layout.app_fragment_content

    /**
     * Returned by navigationBarColor and never reassigned in this class, so it stays -1.
     */
    private var statusBarColor3 = -1

    /** Last accepted tap on the home tab (HomeTabClickListener). */
    var lastHomeTabClickTime: Long = 0
    /** Last accepted tap on the goods or orders tab, which share it. */
    var lastTabClickTime: Long = 0

    override val navigationBarColor: Int get() = statusBarColor3

    /**
     * Only records tab 1 as pending, so the pager changes page on the next onResume, not inside
     * the event.
     */
    override fun initData() {
        LiveEventBus.get("bus_add_goods_success", String::class.java).observe(
            this, {
                viewModel.selectedTab = 1
            }
        )
    }

    override fun onResume() {
        super.onResume()

        val selectedTab = viewModel.selectedTab
        // -1 means nothing is pending, and the range check keeps an invalid index away from the
        // pager.
        if (selectedTab in 0..3) {
            switchTab(viewModel.selectedTab)
            // Reset so later resumes do not switch the page again.
            viewModel.selectedTab = -1
        }
    }

    override fun onFirstLoad() {
        //校验是否有登录，未登录时跳转
        val userToken = SpHelper.getString("sp_key_token", "")
        val isLogin = userToken.isNotEmpty()

        if (isLogin) {
            val lastTime = SpHelper.getLong("SP_KEY_REQUEST_PERMISSION", 0L)
            val currentTime = System.currentTimeMillis()

            // 1000*60*60*24*2 = 172,800,000 ms fits in Int. On first run lastTime is 0, so the
            // difference is far larger and this is true.
            val isRequestPermission = (currentTime - lastTime) > 1000 * 60 * 60 * 24 * 2

            //超过两天时保存本次请求权限的时间
            if (isRequestPermission) {
                // Saved whenever the window has passed, even if the permission is already held, so
                // a new request can happen only after another two days.
                SpHelper.putLong("SP_KEY_REQUEST_PERMISSION", currentTime)
            }
            if (isRequestPermission && CoroutineUtils.hasPermission(App.instance, Manifest.permission.READ_PHONE_STATE)
                    .not()
            ) {
                CoroutineUtils.requestPermission(this, Manifest.permission.READ_PHONE_STATE, PermissionResultCallback)
            }
        } else {
            // If navController is null, nothing happens and the user stays on this screen.
            navController?.let { AppUtils.navigateByAction(R.id.action_global_login, it) }
        }
    }

    fun switchTab(index: Int) {
        // Every switch also refreshes the message count; passing false to setCurrentItem jumps to
        // the page without scroll animation.
        tabViewModel.loadMessageCount()
        binding.pager.setCurrentItem(index, false)
    }

    /**
     * 处理连续两秒内点击底部物理返回键退出
     */
    private fun handleOnBackPressed() {
        // Registered with this as lifecycle owner, so the callback is active only while this page
        // is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentTime = System.currentTimeMillis()
                // Example: a press at t=10000 shows the toast and stores 10000; a press at 11500
                // (1500 < 2000) finishes; a press at 12500 instead (2500) only shows the toast
                // again.
                if (currentTime - lastBackPressTime < 2000) {
                    requireActivity().finish()
                } else {
                    ToastUtils.showToast("再按一次退出「${this@MainFragment.getString(R.string.app_name)}」")
                    lastBackPressTime = currentTime
                }
            }
        })
    }

    /**
     * Maps the current tab 0..3 to its label; null or any other value yields "".
     */
    fun isStatEnabled(): String {
        return when (viewModel.tabLiveData.value) {
            0 -> "首页"
            1 -> "商品"
            2 -> "订单"
            3 -> "消息"
            else -> ""
        }
    }

    override fun initContent(): CharSequence? = null

    override fun pageType2(): CharSequence = ""

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.statusModel = viewModel
        binding.expressModel = tabViewModel

        handleOnBackPressed()

        binding.rightRow.setOnClickListener(HomeTabClickListener(this))
        binding.leftRow.setOnClickListener(GoodsTabClickListener(this))
        binding.leftIcon.setOnClickListener(AddGoodsClickListener(this))
        binding.footerRow.setOnClickListener(OrderTabClickListener(this))
        binding.progressPanel.setOnClickListener(MessageTabClickListener(500L, binding.progressPanel, this))

        // Keeps an existing adapter across calls instead of building a new one.
        if (pagerAdapter == null) {
            pagerAdapter = HomePagerAdapter(childFragmentManager)
        }
        val pager = binding.pager
        // A limit of 4 exceeds the three neighbours of any page, so all four pages stay in memory
        // once created.
        pager.offscreenPageLimit = 4
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(TabPageChangeListener(this))
    }

    override fun getLayoutId(): Int = layoutId

    override val viewModel: TabStateViewModel get() = mainViewModel

    companion object {
        const val HOME_TAB = 0

        /** 权限请求结果回调 */
        private object PermissionResultCallback : (Boolean) -> Unit {
            override fun invoke(isGranted: Boolean) {
                if (isGranted) {
                    Tracker.trackInstall()
                }
            }
        }
    }

}
