package app.goods.editor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.GoodsPreviewBinding
import app.combine.AnalyticsTracker
import b.a.a.a.a.d.b_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class PictureRollClickListener(private val fragment: GoodsPreviewFragment) : b_2 {
    override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // With no images, the click does nothing: no preview opens and no event is sent.
        if (fragment.viewModel.imageUrls.isNotEmpty()) {
            // The provider and page-change action are set on the loader before k opens the preview
            // with these URLs.
            fragment.loader.j(BannerImageProvider(fragment))
            fragment.loader.e_3 = PreviewPageChangeAction(fragment)
            (fragment.loader.c_3?.a() as? TextView)?.text = "${position + 1}/${fragment.viewModel.imageUrls.size}"
            fragment.loader.k(
                (fragment.binding!! as GoodsPreviewBinding).root as ViewGroup,
                fragment.viewModel.imageUrls,
                position
            )
            AnalyticsTracker.trackEvent(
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
