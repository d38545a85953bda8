package com.common.base.lib.core.ext.util

import android.webkit.WebView

/** Settings a page shown in the app needs beyond SimpleWebView's own: DOM storage and UTF-8 text. */
fun WebView.configureWebView() {
    settings.domStorageEnabled = true
    settings.defaultTextEncodingName = "UTF-8"
}

/** Once a page has loaded it may show its images, which the web view holds back while loading. */
fun onPageLoaded(webView: WebView) {
    webView.settings.loadsImagesAutomatically = true
}
