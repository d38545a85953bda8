/*
 * Acts as the entry screen and routes each launch. A launcher start that is not the task root
 * finishes at once. Otherwise, on first open, it shows a privacy dialog that outside taps do not
 * cancel; on later opens it goes straight to MainActivity. PermissionNotifyActivity clears the
 * first-open flag, and until it does, every launch takes the dialog path.
 */
package com.ixsalio.android.supplier.ui.splash

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import app.ui.dialog2.ViewDialogFragment
import app.core.SpHelper
import app.util.AppUtils
import app.oss.upload.CoroutineUtils
import app.splash.privacy.AgreementSpan
import app.splash.privacy.PrivacyDialogBinder
import app.splash.privacy.SplashViewModel
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.base.BaseActivity
import com.ixsalio.android.supplier.ui.main.MainActivity

class SplashActivity : BaseActivity<ViewDataBinding, SplashViewModel>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getLayoutId() = R.layout.activity_splash
    override fun getPageType(): CharSequence = "闪屏页"
    override val viewModel: SplashViewModel by viewModels()

    override fun getBusiness(): CharSequence? = null

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A launcher MAIN intent reaching an activity that is not the task root means the task
        // already exists, so this copy finishes instead of restarting the flow.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intent.action == Intent.ACTION_MAIN
            ) {
                finish()
                return
            }
        }
        // True is passed as the fallback, so a fresh install with no stored value takes the dialog
        // path.
        if (SpHelper.get(SP_KEY_FIRST_OPEN, true) as Boolean) {
            val span = SpannableString(
                "星禾为了更好的保护您的个人信息，根据国家相关法律规定我们更新了《星禾供应商平台隐私政策》，" +
                        "请您认真阅读并理解完整内容。若您同意隐私政策，请点击“同意”并开始使用我们的产品和服务。" +
                        "我们将严格按照最新监管要求保护您的个人信息。"
            )
            // Fixed offset. The span covers 13 characters, from index 31 up to 44 with 44
            // excluded, so editing the text before or inside that range changes what the span
            // covers.
            val start = 31
            span.setSpan(AgreementSpan(this), start, start + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 38f goes through AppUtils.dipToPixels and becomes the dialog's margin.
            val marginLeft = AppUtils.dipToPixels(1, 38f).toInt()
            PrivacyDialogBinder(span, this)
                .let {
                    ViewDialogFragment(
                        R.layout.dialog_privacy,
                        it,
                        margin = marginLeft,
                        gravity = Gravity.CENTER,
                        outCancel = false
                    )
                }
                .showIn(supportFragmentManager)
        } else {
            // Returning users skip the dialog, and finish removes the splash from the back stack.
            val intent = Intent(this, MainActivity::class.java)
            CoroutineUtils.fillIntentArguments(intent, *arrayOf<Pair<String, Any?>>())
            startActivity(intent)
            finish()
        }
    }
}
