/*
 * Shows a web page in a WebView inside a toolbar layout, taking the URL from the "tag_url" intent
 * extra that start writes. restoreState configures the WebView, installs a client that turns image
 * loading back on and sets the toolbar title once a page finishes, then loads the URL and reports
 * it to the Sensors Data analytics SDK. Back presses walk the WebView history before closing the
 * screen, and the lifecycle overrides pass pause and resume to the WebView and tear it down on
 * destroy.
 */
package com.ixsalio.android.supplier.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.common.base.lib.core.ext.util.configureWebView
import com.common.base.lib.core.ext.util.onPageLoaded
import app.oss.upload.CoroutineUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.base.BaseActivity
import app.ui.binding.ToolbarWebViewBinding
import app.base.core.AppViewModel
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class WebActivity : BaseActivity<ToolbarWebViewBinding, AppViewModel>() {

    override fun getBusiness(): CharSequence = DataBusinessType.HOME_PAGE.value
    override fun getPageType(): CharSequence = "隐私政策"

    override fun getLayoutId() = R.layout.activity_web
    override val backgroundRes = R.color.ui_bg_main
    override fun isImmersiveStatusBar(): Boolean = false
    override val viewModel: AppViewModel by viewModels()

    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            url: String
        ) {
            // A null context makes the call do nothing, with no error raised.
            if (context != null) {
                val intent = Intent(context, WebActivity::class.java)
                // The URL is stored under "tag_url", the same key restoreState reads, so both
                // places must change together.
                CoroutineUtils.fillIntentArguments(intent, "tag_url" to url)
                context.startActivity(intent)
            }
        }
    }

    override fun onBackPressed() {
        // History is used up first: after following two links, two back presses return to the
        // first page and a third closes the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is stopped, emptied and destroyed, then detached from its parent layout.
        binding.webView.run {
            stopLoading()
            removeAllViews()
            destroy()
            val parent = parent as ViewGroup
            parent.removeView(this)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.webView.run {
            configureWebView()
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Whatever image settings were active during loading, network images are
                    // unblocked and automatic loading is switched on once the page finishes.
                    view?.settings?.blockNetworkImage = false
                    if (view?.settings?.loadsImagesAutomatically == false) {
                        view.settings.loadsImagesAutomatically = true
                    }

                    super.onPageFinished(view, url)
                    onPageLoaded(binding.webView)
                    // The toolbar shows the loaded page's title, or an empty title when the view
                    // or its title is null.
                    binding.toolbar.title = view?.title ?: ""
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                }
            }

            // A missing extra becomes an empty string, which is still passed to loadUrl.
            val url = intent.getStringExtra("tag_url") ?: ""
            loadUrl(url)

            // The analytics SDK receives the same WebView and URL that were just loaded.
            SensorsDataAutoTrackHelper.loadUrl2(this@run, url)
        }
    }
}
