/*
 * Base screen that sets a data-bound layout, sends the view model's loading state to a
 * LoadingObserver, and styles the status and navigation bars from overridable properties and
 * hooks. onCreate fixes the order: window background, super.onCreate, binding, restoreState,
 * loading observer, initData, initView, then the bar flags. Touch dispatch records each down point
 * and hides the keyboard when a registered TouchOutsideFilter reports an outside touch. Outside
 * release builds, a developer-settings button is placed on the decor view at its saved margins on
 * every resume. A companion helper stores a new base URL, clears storage and schedules the process
 * to end.
 */
package com.solbebex.baselib.ui

import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

import app.config.AppConfig
import app.config.AppContext
import app.core.process.BaseViewModel
import app.core.process.DeveloperSettingClickListener
import app.core.process.LayoutHost
import app.core.process.LoadingObserver
import app.core.process.ProcessKiller
import app.core.process.TouchOutsideFilter
import app.core.SpHelper
import app.core.ToastUtils
import app.common.ext.isShowing
import com.solbebex.baselib.Environment
import com.solbebex.baselib.widget.DeveloperSettingFloatingView
import com.solbebex.baselib.widget.FakeStatusBar

import kotlinx.coroutines.Job

abstract class NActivity<D : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity(),
    LayoutHost {

    /**
     * Read during onCreate to observe loading, so subclasses must have it ready before
     * super.onCreate runs that step.
     */
    abstract val viewModel: VM

    /**
     * Cancelled by dismissDialog whether or not a dialog is showing.
     */
    var job: Job? = null
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: D
    lateinit var activity: NActivity<D, VM>
    /**
     * Set back to null only when dismissDialog finds it showing.
     */
    var dialogFragment: DialogFragment? = null

    /**
     * 默认不需要设置背景
     */
    @ColorRes
    protected open val backgroundRes: Int = android.R.color.transparent

    /**
     * Used only on API 26 and above, where it sets or clears the light navigation bar flag.
     */
    protected open val lightNavigationBar: Boolean = true

    @ColorInt
    protected open val statusBarColor: Int = Color.WHITE

    @ColorInt
    protected open val navigationBarColor: Int = Color.WHITE

    /**
     * One reused object, overwritten with raw screen coordinates on each ACTION_DOWN.
     */
    val lastTouchPoint: PointF = PointF()

    /**
     * Returns true only when a showing dialog was dismissed; the job is cancelled in every case.
     */
    fun dismissDialog(): Boolean {
        job?.cancel()
        if (dialogFragment.isShowing()) {
            dialogFragment?.dismiss()
            dialogFragment = null
            return true
        }
        return false
    }

    /**
     * 必须在setContentView之前设置背景
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(backgroundRes)
        super.onCreate(savedInstanceState)
        activity = this@NActivity
        // The layout id comes from the LayoutHost contract.
        binding = DataBindingUtil.setContentView(activity, getLayoutId())
        // Lets LiveData expressions in the layout update while this activity is active.
        binding.lifecycleOwner = this
        // Runs before the observer and initData, so both hooks see restored state.
        restoreState(savedInstanceState)
        viewModel.run {
            loadingLiveData.observe(
                this@NActivity,
                LoadingObserver(this@NActivity, this)
            )
        }
        initData()
        initView()
        if (isImmersiveStatusBar()) {
            activity.window.let {
                if (it != null) {
                    val decorView = it.decorView
                    var uiOptions = decorView.systemUiVisibility
                    // Lets content draw under the status bar; the color is transparent on API 23
                    // and above, otherwise a fixed color.
                    uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    decorView.systemUiVisibility = uiOptions
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        it.statusBarColor = Color.TRANSPARENT
                    } else {
                        it.statusBarColor =
                            Color.parseColor("#4C000000")
                    }
                }
            }
        } else {
            activity.window.let { window ->
                if (window != null) {
                    val decorView = window.decorView
                    var uiOptions = decorView.systemUiVisibility
                    // Clears the same two flags so content lays out below the status bar again.
                    uiOptions = uiOptions and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv() and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
                    decorView.systemUiVisibility = uiOptions
                    window.statusBarColor = statusBarColor
                }
            }
        }
        val root = binding.root
        if (root is ViewGroup) {
            // A layout opts in by tagging a view with the class's simple name; when none is found,
            // this step does nothing.
            val tag = FakeStatusBar::class.simpleName
            val fakeStatusBar = root.findViewWithTag<View>(tag)
            fakeStatusBar?.let {
                if (isImmersiveStatusBar()) {
                    // Immersive screens reserve the status bar height; other screens collapse the
                    // view to 0 and hide it.
                    it.layoutParams.height = ToastUtils.statusBarHeight
                    it.visibility = View.VISIBLE
                } else {
                    it.layoutParams.height = 0
                    it.visibility = View.GONE
                }
            }
        }

        // The light status bar flag exists only from API 23, so isLightStatusBar has no effect
        // below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLightStatusBar()) {
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (lightNavigationBar) {
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
        activity.window.let {
            // Applied whatever the immersive and light settings are.
            it?.navigationBarColor = navigationBarColor
        }

    }

    /** Fills the screen's data; runs after restoreState, before initView. */
    open fun initData() {}

    /** Sets up the screen's views; runs after initData. */
    open fun initView() {}

    protected open fun isLightStatusBar(): Boolean {
        return false
    }

    /**
     * 默认状底色非沉浸状态栏
     */
    protected open fun isImmersiveStatusBar(): Boolean {
        return false
    }


    /**
     * Exceptions from the checks are printed and the event is still handed to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
                lastTouchPoint.x = ev.rawX
                lastTouchPoint.y = ev.rawY
            }
            // Every filter is asked, null entries are skipped, and the keyboard is hidden for the
            // focused view, or the decor view if nothing has focus.
            touchListeners.forEach {
                val touchChecker = it.value
                if (touchChecker?.isTouchOutside(ev) == true) {
                    ToastUtils.hideKeyboard(currentFocus ?: activity.window.decorView)
                }
            }
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Keyed by any object so a caller can replace or remove its own filter; emptied in onDestroy.
     */
    val touchListeners = mutableMapOf<Any, TouchOutsideFilter?>()

    /**
     * Built on first access, which onResume makes only outside release, as a 48 dp square at 0.7
     * alpha added to the decor view, assumed to be a FrameLayout.
     */
    private val floatingView: DeveloperSettingFloatingView by lazy {
        val imageView = DeveloperSettingFloatingView(this@NActivity)
        imageView.alpha = 0.7f
        imageView.setOnClickListener(DeveloperSettingClickListener(this@NActivity))
        val decorView = (window.decorView as FrameLayout)
        decorView.addView(
            imageView, FrameLayout.LayoutParams(
                AppContext.dipToPixels(48f).toInt(),
                AppContext.dipToPixels(48f).toInt()
            )
        )
        return@lazy imageView
    }

    override fun onDestroy() {
        touchListeners.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (AppConfig.environment != Environment.RELEASE) {
            floatingView.apply {
                // Margins are copied from the shared saved values on every resume, so the button
                // appears at the same place in each activity.
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = DeveloperSettingFloatingView.savedMarginTop
                lp.marginStart = DeveloperSettingFloatingView.savedMarginStart
                layoutParams = lp
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        /**
         * Shows loading, saves the URL under a fixed key, clears storage, then posts
         * ProcessKiller.INSTANCE to run 2000 ms later on the root view's handler.
         */
        fun switchServer(activity: NActivity<*, *>, baseURL: String) {
            activity.viewModel.showLoading("正在切换服务器")
            SpHelper.putString("BASELIB_BASE_URL_STRING", baseURL)
            SpHelper.storage.clearAll()
            activity.binding.root.postDelayed(ProcessKiller.INSTANCE, 2000)
        }

    }

}
