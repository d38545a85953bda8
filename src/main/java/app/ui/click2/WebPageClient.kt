/*
 * Passes WebView load events on to optional callbacks held by the SimpleWebView. When a page
 * finishes, it turns network image loading back on before calling the callback. On an error, it
 * logs the code and description, then forwards the error.
 */
package app.ui.click2

import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.solbebex.baselib.utils.loggger.LogKit
import com.ixsalio.android.supplier.widget.SimpleWebView

class WebPageClient(private val webView: SimpleWebView) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        webView.settings.blockNetworkImage = false
        webView.onPageFinished?.invoke(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // WebResourceError's errorCode and description exist only from API 23, so older devices
        // skip the log and still forward the error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogKit.log("web加载错误：${error?.errorCode}${error?.description}")
        }
        webView.onReceivedError?.invoke(view, request, error)
    }
}
