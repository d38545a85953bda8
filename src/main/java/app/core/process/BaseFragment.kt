/*
 * Holds the state and helpers shared by the fragment bases. These are first-creation flags that
 * subclasses check during view setup, a child loading dialog and the job that shows it, system bar
 * styling, and back-press and touch-outside registration on an NActivity host. Subclasses set
 * _binding when they build the view. binding throws on null, so applyStatusBarStyle and anything
 * else that reads binding must run only while a view exists.
 */
package app.core.process

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.core.ToastUtils
import app.oss.upload.CoroutineUtils
import com.solbebex.baselib.ui.NActivity
import com.solbebex.baselib.widget.FakeStatusBar
import kotlinx.coroutines.Job

/**
 * Fragment基类，支持沉浸状态栏
 * 子类可以重写改变状态栏显示状态
 */
abstract class BaseFragment<D : ViewDataBinding, VM : BaseViewModel> : Fragment(), LayoutHost {

    companion object {
        @JvmField
        val defaultFlag = 0
    }

    /**
     * Subclasses set this to true at the end of their content setup. While it is false, initView
     * and initData run, so they run once per fragment instance rather than once per view.
     */
    var initialized = false
    /**
     * Starts true and is cleared just before onFirstLoad. Setting it back to true makes the next
     * view setup call onFirstLoad again, even when initialized is true.
     */
    var pendingFirstLoad = true
    /** The current view's binding, null while there is no view. */
    var _binding: D? = null
    /** The current view's binding; only valid between onCreateView and onDestroyView. */
    val binding: D get() = _binding!!
    /**
     * ChildLoadingTask fills this in and dismissLoadingDialog clears it.
     */
    var loadingDialog: DialogFragment? = null
    /**
     * Kept from onCreate so that inflation outside onCreateView, as in
     * LazyBindingFragment.onResume, can still restore state.
     */
    var savedState: Bundle? = null
    /**
     * dismissLoadingDialog cancels this first, so a show that has not run yet is stopped as well.
     */
    var loadingJob: Job? = null

    /**
     * 导航栏是否使用浅色样式
     */
    protected open val isLightNavigationBar: Boolean = true

    /**
     * 不透明状态栏的颜色
     */
    @ColorInt
    protected open val statusBarColor: Int = Color.WHITE

    /**
     * 获取ViewModel实例
     */
    abstract val viewModel: VM

    /**
     * 订阅 ViewModel 中的 loadingLiveData 消息
     * @see [BaseViewModel.loadingLiveData]
     */
    protected fun observeViewModel(viewModel: BaseViewModel) {
        viewModel.loadingLiveData.observe(
            this,
            LoadOnChangeObserver(this, viewModel)
        )
    }

    /**
     * Fragment初始化数据方法，仅在页面首次创建视图时执行
     */
    protected open fun initData() {}

    /**
     * 此方法中通常用于观察/注册监听数据或状态改变后UI需要作出的变动
     */
    @Deprecated(
        "将其根据生命周期拆分成 initLiveBusForFragment 和 initLiveObserverForView 两个方法",
        ReplaceWith("initLiveObserverForFragment()", "com.solbebex.baselib.ui.NBaseFragment")
    )
    protected open fun initLiveBus() {
    }

    /**
     * 子类可通过重写此方法初始化 View
     */
    protected open fun initView() {}

    /**
     * 子类可通过重写此方法设置监听事件
     */
    protected open fun initListeners() {}

    /**
     * 此处处理逻辑是页面显示后第一次加载时调用
     */
    protected open fun onFirstLoad() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
    }

    /**
     * Removes the TouchOutsideFilter added by addNoTouchViews, so the host stops filtering touches
     * for views that are going away.
     */
    override fun onDestroyView() {
        (activity as? NActivity<*, *>)?.touchListeners?.remove(this)
        super.onDestroyView()
    }

    /**
     * Passing true makes the callback enabled as soon as it is created.
     */
    private class BackPressCallback(private val block: () -> Unit) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            block()
        }
    }

    protected fun addBackPressCallback(block: () -> Unit) {
        // Registered against this fragment's lifecycle, so the dispatcher drops the callback when
        // the fragment is destroyed. Callbacks added later get the back press first.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(block))
    }

    /**
     * Keeps one TouchOutsideFilter per fragment in the host's touchListeners, created on the first
     * call. Later calls add more views to the same filter. Does nothing when the host is not an
     * NActivity.
     */
    fun addNoTouchViews(vararg views: View) {
        val activity = activity as? NActivity<*, *> ?: return
        if (activity.touchListeners[this] == null) {
            activity.touchListeners[this] = TouchOutsideFilter()
        }
        activity.touchListeners[this]?.filterViews?.addAll(views)
    }

    /**
     * 设置状态栏和导航栏是否使用浅色样式
     */
    fun setSystemBarsLight(activity: Activity?, lightStatusBar: Boolean, lightNavigationBar: Boolean) {
        if (activity == null) return
        // Each block sets or clears one flag and keeps the other bits. The light status bar flag
        // needs API 23 and the light navigation bar flag needs API 26, so older devices keep their
        // current look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = if (lightStatusBar) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = if (lightNavigationBar) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    /**
     * 应用状态栏样式
     */
    fun applyStatusBarStyle() {
        if (isStatusBarTransparent()) {
            // 透明状态栏
            activity?.window?.apply {
                // Lets content lay out under the status bar. API 23 and up get a fully transparent
                // bar, and older versions get a fixed parsed color.
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    statusBarColor = Color.TRANSPARENT
                } else {
                    statusBarColor = Color.parseColor("#4C000000")
                }
            }
        } else {
            // 不透明状态栏
            activity?.window?.apply {
                decorView.systemUiVisibility = decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
                // The label is needed because inside window.apply a bare statusBarColor would
                // refer to the Window property.
                statusBarColor = this@BaseFragment.statusBarColor
            }
        }

        // 处理假状态栏显示
        (binding.root as? ViewGroup)?.findViewWithTag<View>(FakeStatusBar::class.simpleName)?.let { fake ->
            if (isStatusBarTransparent()) {
                // The view tagged with FakeStatusBar's simple name takes the real status bar's
                // height, so content below it clears the bar. When the bar is opaque it collapses
                // to 0 and GONE.
                fake.layoutParams.height = ToastUtils.statusBarHeight
                fake.visibility = View.VISIBLE
            } else {
                fake.layoutParams.height = 0
                fake.visibility = View.GONE
            }
        }
        setSystemBarsLight(activity, isLightStatusBar(), isLightNavigationBar)
        activity?.window?.navigationBarColor = navigationBarColor
    }

    /**
     * 判断是否使用了透明状态栏
     */
    protected open fun isStatusBarTransparent(): Boolean = false

    /**
     * 判断状态栏是否使用浅色样式
     */
    protected open fun isLightStatusBar(): Boolean = false

    /**
     * 导航栏颜色
     */
    @ColorInt
    protected open val navigationBarColor: Int = Color.WHITE

    val baseActivity: NActivity<*, *>? get() = (activity as? NActivity<*, *>)

    /**
     * findNavController is called only once the fragment is added; otherwise this is null.
     */
    val navController: NavController? get() = if (isAdded) findNavController() else null

    /**
     * 关闭 dialog
     */
    fun dismissLoadingDialog(): Boolean {
        // Returns true only when CoroutineUtils.isShowing reports the dialog as showing and it is
        // then dismissed. The job is cancelled in either case.
        loadingJob?.cancel()
        return if (CoroutineUtils.isShowing(loadingDialog)) {
            loadingDialog?.dismiss()
            loadingDialog = null
            true
        } else {
            false
        }
    }

}
