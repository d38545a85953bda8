package app.ui.click2

import app.image.glide.buildWebpUrl
import app.core.ToastUtils

import com.ixsalio.android.supplier.widget.SimpleWebView

class ImgSrcReplacer(private val webView: SimpleWebView) : (MatchResult) -> Any {

    override fun invoke(matchResult: MatchResult): Any {
        // groups[0] is the whole match. Its surrounding quotes are removed before rewriting and
        // added back in the result.
        val imgSrc = matchResult.groups[0]?.value?.removeSurrounding("\"")
        // Falls back to the page's original URL when no replacement address is produced
        return "\"" + (buildWebpUrl(imgSrc, ToastUtils.screenWidth.toFloat()) ?: webView.originalUrl) + "\""
    }
}
