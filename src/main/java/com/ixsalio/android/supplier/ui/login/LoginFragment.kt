/*
 * Shows the login form and runs a guarded login flow. restoreState wires the inputs, the two click
 * listeners and the Geetest helper, and initView subscribes observers to the view model's gtResult
 * and loginResult. A tap on the login button, throttled to one per half second, calls login. login
 * checks the user name, the password and the network before it starts Geetest's custom flow, and
 * the results come back through the listener and observer classes. The eye icon flips
 * viewModel.isPasswordVisible and swaps the password field's transformation to match.
 */
package com.ixsalio.android.supplier.ui.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import app.config.AppContext
import app.analytics.Tracker
import app.base.core.StatPageActivity
import app.core.ToastUtils
import app.core.toast
import app.oss.upload.CoroutineUtils
import app.login.CaptchaConfigObserver
import app.login.GeetestCallbackListener
import app.login.LoginEditorActionListener
import app.login.LoginResultObserver
import app.login.LoginViewModel
import app.login.ObserveStateRunnable
import app.main.order.ui.UserCenterViewModel
import app.ui.binding.FormBindingBase
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3GeetestUtils
import com.ixsalio.android.supplier.R

class LoginFragment : StatPageActivity<FormBindingBase, LoginViewModel>() {
  override fun getLayoutId(): Int = R.layout.fragment_login
  lateinit var gt3GeetestUtils: GT3GeetestUtils
  lateinit var gt3Config: GT3ConfigBean
  /**
   * gt3GeetestUtils and gt3Config are lateinit and are first set here, so login must not run
   * before this method. Back press calls finishAffinity, which closes the host activity and the
   * activities below it in the task that share its affinity.
   */
  override fun restoreState(savedInstanceState: Bundle?) {
    binding.viewModel = viewModel
    addBackPressCallback {
      baseActivity?.finishAffinity()
    }
    // FormBinding's names: codeInput is the user name, nameInput the password, hintView the login
    // button and clearIcon the eye that shows or hides the password.
    binding.codeInput.requestFocus()
    binding.nameInput.setOnEditorActionListener(LoginEditorActionListener(this))
    binding.hintView.setOnClickListener(ThrottledClickListener(view = binding.hintView, fragment = this))
    binding.clearIcon.setOnClickListener(PasswordToggleListener(view = binding.clearIcon, fragment = this))
    gt3GeetestUtils = GT3GeetestUtils(requireActivity())
    gt3Config = GT3ConfigBean().apply {
      pattern = 1
      listener = GeetestCallbackListener(this@LoginFragment)
    }
    gt3GeetestUtils.init(gt3Config)
  }

  /**
   * Resolved once, when the fragment object is built, from the application context, so it needs no
   * attached activity.
   */
  override val navigationBarColor: Int = ContextCompat.getColor(AppContext.context, R.color.colorPrimary)

  override fun initView() {
    viewModel.gtResult.observe(this, CaptchaConfigObserver(this))
    viewModel.loginResult.observe(this, LoginResultObserver(this))
  }

  override fun initListeners() {
    // Posting defers ObserveStateRunnable to a later turn of the main-thread queue instead of
    // running it inside initListeners.
    binding.root.post(ObserveStateRunnable(this))
  }

  /**
   * Each check returns early with a toast. A blank or null user name stops before the password is
   * looked at, and the network is checked last. The click is tracked first, so taps that fail
   * validation are still counted.
   */
  fun login() {
    Tracker.trackButtonClick(null, "登录", "登录")
    if (viewModel.username.value.isNullOrBlank()) {
      "请填写用户名".toast()
      return
    }
    if (viewModel.password.value.isNullOrBlank()) {
      "请填写密码".toast()
      return
    }
    if (ToastUtils.isNetworkAvailable()) {
      gt3GeetestUtils.startCustomFlow()
    } else {
      "貌似网络不太稳定，请稍后重试".toast()
    }
  }

  override fun initContent(): CharSequence? = null

  override fun pageType2(): CharSequence = "登录"

  companion object {
    @JvmStatic
    fun navigateWithAction(controller: NavController?) {
      // A null controller is ignored, and the action carries no arguments.
      controller?.let { CoroutineUtils.navigateSafely(it, ActionOnlyNavDirections(R.id.action_fragment_login)) }
    }
  }

  override val viewModel: LoginViewModel by viewModels()

  /**
   * Scoped to the host activity, so fragments of that activity that request it this way share one
   * instance.
   */
  val mainViewModel: UserCenterViewModel by activityViewModels()

  private class ThrottledClickListener(
      private val view: View,
      private val fragment: LoginFragment,
      private val throttleTime: Long = 500
  ) : View.OnClickListener {
    private var lastClickTime: Long = 0

    // lastClickTime starts at zero, so the first tap always passes. After that, a tap counts only
    // when strictly more than throttleTime has passed since the last accepted tap. For example,
    // taps at 10000, 10400 and 10600 ms give logins at 10000 and 10600.
    override fun onClick(v: View?) {
      val currentTime = System.currentTimeMillis()
      if (currentTime - lastClickTime > throttleTime) {
        lastClickTime = currentTime
        fragment.login()
      }
    }
  }

  private class PasswordToggleListener(
      private val view: View,
      private val fragment: LoginFragment,
      private val throttleTime: Long = 500
  ) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
      val currentTime = System.currentTimeMillis()
      if (currentTime - lastClickTime > throttleTime) {
        lastClickTime = currentTime
        fragment.viewModel.isPasswordVisible = !fragment.viewModel.isPasswordVisible
        // 更新按钮图标
        if (fragment.viewModel.isPasswordVisible) {
          fragment.binding.clearIcon.setImageResource(R.drawable.ic_eye_open)
          fragment.binding.nameInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
          fragment.binding.clearIcon.setImageResource(R.drawable.ic_eye_closed)
          fragment.binding.nameInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Keeps the cursor after the last character once the transformation changes; an empty
        // field is skipped.
        if (fragment.binding.nameInput.length() > 0) {
          fragment.binding.nameInput.setSelection(fragment.binding.nameInput.length())
        }
        // The label is read after the flip, so it names the field's new state.
        Tracker.trackIconClick(null, if (fragment.viewModel.isPasswordVisible) "显示" else "隐藏", "登录")
      }
    }
  }
}
