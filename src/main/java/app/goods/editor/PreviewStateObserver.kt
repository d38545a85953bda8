/*
 * Renders the goods preview when a description result arrives. On success it shows or hides the
 * spec section, sizes and fills the image banner, and loads the description HTML into the web
 * view; on failure it shows an error view whose retry action is PreviewScrollLambda. It reads
 * specs and imageUrls from the fragment's view model and writes straight into the fragment's
 * binding.
 */
package app.goods.editor

import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.config.AppContext
import app.core.process.UiModel
import app.util.AppUtils
import app.oss.upload.CoroutineUtils
import app.core.ToastUtils
import app.ui.click2.ImgSrcReplacer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class PreviewStateObserver(private val fragment: GoodsPreviewFragment) : Observer<UiModel<out String>?> {

    override fun onChanged(s: UiModel<out String>?) {
        // A null delivery throws here rather than being ignored.
        val result = s!!
        if (result.isSuccess) {
            val data = result.data

            data?.let { descHtml ->
                fragment.binding.run {
                    if (fragment.viewModel.specs.isEmpty()) {
                        llSpec.visibility = View.GONE
                        dividerBelowSpec.visibility = View.GONE
                    } else {
                        llSpec.visibility = View.VISIBLE
                        dividerBelowSpec.visibility = View.VISIBLE
                    }

                    val containerParams = flBannerContainer.layoutParams
                    containerParams.height = ToastUtils.screenHeight -
                            AppUtils.dipToPixels(1, 10).toInt()
                    flBannerContainer.layoutParams = containerParams

                    if (fragment.viewModel.imageUrls.isNotEmpty()) {
                        tvBannerIndicator.visibility = View.VISIBLE
                        tvBannerIndicator.text = "1/${fragment.viewModel.imageUrls.size}"
                    } else {
                        tvBannerIndicator.visibility = View.GONE
                        // The empty entry gives the adapter one page to show, and it stays in the
                        // view model's list, so a later delivery finds size 1 and shows the
                        // indicator as 1/1.
                        fragment.viewModel.imageUrls.add("")
                    }

                    val adapter = ImageAdapter(fragment.viewModel.imageUrls)
                    adapter.setOnItemClickListener(PictureRollClickListener(fragment))

                    bannerPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    bannerPager.offscreenPageLimit = 1
                    bannerPager.adapter = adapter
                    // Each successful delivery registers another callback on the same pager.
                    bannerPager.registerOnPageChangeCallback(PreviewPageChangeCallback(fragment))

                    // Each image address in the description is rewritten by ImgSrcReplacer
                    // before loading.
                    val html = webView.imgUrlRegex.replace(descHtml) { ImgSrcReplacer(webView).invoke(it).toString() }
                    val view: WebView = webView
                    view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                    // The same HTML and arguments are also passed to the analytics helper.
                    SensorsDataAutoTrackHelper.loadDataWithBaseURL2(view, null, html, "text/html", "UTF-8", null)
                }
            }

            // Scrolling depends only on takeData() returning non-null, apart from the rendering
            // above, which depends on data.
            if (result.takeData() != null) {
                CoroutineUtils.scrollIntoView(fragment.binding.scrollView)
            }
        } else {
            CoroutineUtils.showErrorView(fragment.binding.scrollView, R.drawable.icon_error,
                    "网络有点不给力啊", ContextCompat.getColor(AppContext.context,
                    R.color.colorPrimary), "点击重试", PreviewScrollLambda(fragment))
        }
    }
}
