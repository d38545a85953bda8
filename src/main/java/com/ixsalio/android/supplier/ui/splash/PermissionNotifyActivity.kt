/*
 * Shows a permission notice whose confirm button does all of the page's work. A tap clears the
 * first-open flag and records a permission-request time at most once every 48 hours. It then
 * starts push, enables Sensors data collection and runs a phone-state permission check. When the
 * check returns, it opens MainActivity and finishes. SplashActivity reads the flag cleared here to
 * decide whether to show its privacy dialog.
 */
package com.ixsalio.android.supplier.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.config.AppContext
import app.core.SpHelper
import app.oss.upload.CoroutineUtils
import app.analytics.Tracker
import app.ui.binding.TextPairBinding
import app.base.core.AppViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.base.BaseActivity
import com.ixsalio.android.supplier.ui.main.MainActivity

class PermissionNotifyActivity : BaseActivity<ViewDataBinding, AppViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_permission_notify
    private val titleColor = R.color.co_FFF5F5F5
    /**
     * Resolved once, when the activity object is built, through the app-wide context; the
     * navigation bar color returns it.
     */
    private val backgroundColor = ContextCompat.getColor(AppContext.context, titleColor)
    override val viewModel: AppViewModel by viewModels()

    override fun restoreState(savedInstanceState: Bundle?) {
        val tvConfirm: View = (binding as TextPairBinding).tvConfirm
        tvConfirm.setOnClickListener(object : View.OnClickListener {
            // Held per listener, and it starts at 0, so the first tap always passes the 500 ms
            // check.
            private var lastClickTime = 0L

            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                // 500ms 内的重复点击不响应
                if (currentTime - lastClickTime > 500L) {
                    lastClickTime = currentTime
                    // Written before push and analytics start, so later launches take
                    // SplashActivity's direct route to MainActivity.
                    SpHelper.put(SP_KEY_FIRST_OPEN, false)
                    // 距上次请求权限超过 48 小时时记录本次时间
                    val time = SpHelper.get(SP_KEY_REQUEST_PERMISSION, 0L) as Long
                    val newTime = System.currentTimeMillis()
                    // 48 hours is 172,800,000 ms. With the 0 fallback and nothing stored, the
                    // first confirmation always records the current time.
                    if (newTime - time > 48 * 60 * 60 * 1000L) {
                        SpHelper.put(SP_KEY_REQUEST_PERMISSION, newTime)
                    }
                    App.instance.initPush()
                    SensorsDataAPI.sharedInstance().enableDataCollect()
                    CoroutineUtils.launchJoinPermissionCheck(
                        this@PermissionNotifyActivity,
                        Manifest.permission.READ_PHONE_STATE
                    ) {
                        // Install tracking runs only when the check reports true; navigation to
                        // MainActivity happens either way.
                        if (it) {
                            Tracker.trackInstall()
                        }
                        val intent = Intent(this@PermissionNotifyActivity, MainActivity::class.java)
                        CoroutineUtils.fillIntentArguments(intent, *arrayOf<Pair<String, Any?>>())
                        startActivity(intent)
                        finish()
                    }
                }
            }
        })
    }

    override fun getPageType(): CharSequence = (binding as TextPairBinding).tvTitle.text

    override fun getBusiness(): CharSequence? = null

    override val backgroundRes: Int
        get() = titleColor

    override val navigationBarColor: Int
        get() = backgroundColor
}

/**
 * Internal so SplashActivity in the same module can read the same key.
 */
internal const val SP_KEY_FIRST_OPEN = "sp_key_first_open"
private const val SP_KEY_REQUEST_PERMISSION = "SP_KEY_REQUEST_PERMISSION"
