/*
 * Opens a full-screen image viewer when an item of the preview picture roll is tapped. It starts
 * at the tapped position, with a counter in the form "n/total", and records an analytics event
 * with the product and picture data.
 */
package app.goods.editor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.GoodsPreviewBinding
import app.analytics.Tracker
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class PictureRollClickListener(private val fragment: GoodsPreviewFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // With no image URLs, a tap opens nothing and tracks no event.
        if (fragment.viewModel.imageUrls.isNotEmpty()) {
            // The provider and page-change action are set on the loader before show opens the preview
            // with these URLs.
            fragment.loader.setSourceViewProvider(BannerImageProvider(fragment))
            fragment.loader.onPageSelected = PreviewPageChangeAction(fragment)
            (fragment.loader.statusView?.getView() as? TextView)?.text = "${position + 1}/${fragment.viewModel.imageUrls.size}"
            fragment.loader.show(
                (fragment.binding as GoodsPreviewBinding).root as ViewGroup,
                fragment.viewModel.imageUrls,
                position
            )
            // picture_id sends the zero-based position, while the counter shows it one-based; both
            // numbers are sent as strings.
            Tracker.trackEvent(
                "PictureRollClick",
                "business" to fragment.initContent(),
                "page_type" to fragment.pageType2(),
                "product_id" to fragment.viewModel.spuId,
                "product_title" to fragment.viewModel.productTitle.value,
                "picture_id" to position.toString(),
                "picture_num" to fragment.viewModel.imageUrls.size.toString()
            )
        }
    }
}
