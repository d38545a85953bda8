package app.goods.editor

import android.view.ViewGroup
import android.widget.TextView
import app.combine.AnalyticsTracker
import app.image.glide.ImageLoader
import app.oss.upload.util.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class ImageGridClickHandler(private val fragment: EditGoodsFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The last grid cell is the add tile, and tapping it opens a picker for up to 9 items.
        if (position == fragment.adapter.itemCount - 1) {
            CoroutineUtils.pickImages(fragment,
                9,
                false,
                GoodsImagePickLambda(fragment),
                GoodsPhotoInsertLambda(fragment))
            AnalyticsTracker.Tracker.trackIconClick(
                null, "添加图片", fragment.pageType
            )
        } else {
            fragment.helper.setOnImageLookup(ImageViewLookupLambda(fragment))
            fragment.helper.onPageChanged = PageIndicatorUpdater(fragment)
            (fragment.helper.statusView?.getView() as? TextView)?.text =
                "1/${fragment.adapter.data.size - 1}"
            // Add-symbol entries are dropped, and videos become null entries so that positions
            // still match the grid.
            fragment.helper.show((fragment.imageAdapter.root as ViewGroup),
                fragment.adapter.data.filter {
                    !it.isAddSymbol
                }.map {
                    // A non-empty local uri wins; otherwise the remote url is passed through
                    // buildOptimizedUrl.
                    if (it.isVideo) null else it.imageLocalUri?.toString().let { uri ->
                        if (uri.isNullOrEmpty()) {
                            ImageLoader.buildOptimizedUrl(it.imageHttpUrl)
                        } else {
                            uri
                        }
                    }
                },
                position)
        }
    }
}
