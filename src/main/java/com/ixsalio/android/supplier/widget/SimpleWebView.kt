/*
 * A WebView preset for showing page content. The constructor sets a transparent background, turns
 * on JavaScript, blocks network images, allows zoom gestures without on-screen controls, and sets
 * the narrow-column layout and mixed-content compatibility. It then passes page events to a
 * WebPageClient built with this view. Content debugging is on in every environment except RELEASE.
 */
package com.ixsalio.android.supplier.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import app.ui.click2.WebPageClient
import app.config.AppConfig
import com.solbebex.baselib.Environment
import kotlin.jvm.JvmOverloads

/**
 * 基础内容容器
 */
class SimpleWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs, android.R.attr.webViewStyle) {

    var imgList = listOf<String>()
    var onPageFinished: ((WebView, String?) -> Unit)? = null
    var onReceivedError: ((WebView?, WebResourceRequest?, WebResourceError?) -> Unit)? = null

    /**
     * The match runs from a double quote followed by http to the nearest double quote that comes
     * after the host and images fragments, with both quotes included.
     */
    val imgUrlRegex = "\"http.*?examplehost.*?images.*?\"".toRegex()

    init {
        // 非正式环境开启WebView调试
        WebView.setWebContentsDebuggingEnabled(AppConfig.environment != Environment.RELEASE)
        // 设置背景色
        setBackgroundColor(0x00000000)
        // Because network images are blocked, a page shows none until blockNetworkImage is turned
        // off.
        settings.run {
            // 设置webview推荐使用的窗口
            loadWithOverviewMode = false
            // 设置是否支持对屏幕进行缩放,默认为true
            setSupportZoom(true)
            // 设置是否使用内置缩放机制
            builtInZoomControls = false
            // 设置是否显示缩放按钮
            displayZoomControls = false
            // 设置是否需要使用js
            javaScriptEnabled = true
            // 阻止加载网络图片
            blockNetworkImage = true
            // 设置Webview的布局方式：优先显示临近列
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            // 整合（适配Http和Https）
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // 设置WebViewClient
        webViewClient = WebPageClient(this)
    }
}
