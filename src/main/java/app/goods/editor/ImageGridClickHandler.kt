/*
 * Handles taps on the goods image grid. The last adapter position is treated as the add tile: it
 * opens a picker for up to 9 images and tracks the click. Any other position opens the full-screen
 * viewer over every item except the add tile, starting at the tapped position, with a page
 * indicator kept current by PageIndicatorUpdater.
 */
package app.goods.editor

import android.view.ViewGroup
import android.widget.TextView
import app.analytics.Tracker
import app.image.glide.buildOptimizedUrl
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class ImageGridClickHandler(private val fragment: EditGoodsFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // This depends on the add tile always sitting at the end of the adapter.
        if (position == fragment.imageAdapter.itemCount - 1) {
            CoroutineUtils.pickImages(fragment,
                9,
                false,
                PhotosSelectedLambda(fragment),
                PhotoSelectedHandler(fragment))
            Tracker.trackIconClick(
                null, "添加图片", fragment.pageType2()
            )
        } else {
            fragment.imageViewer.setSourceViewProvider(ImageViewLookupLambda(fragment))
            // The indicator total is items.size - 1, which leaves out the single add tile.
            fragment.imageViewer.onPageSelected = PageIndicatorUpdater(fragment)
            (fragment.imageViewer.statusView?.getView() as? TextView)?.text =
                "1/${fragment.imageAdapter.items.size - 1}"
            fragment.imageViewer.show((fragment.binding.root as ViewGroup),
                fragment.imageAdapter.items.filter {
                    !it.isAddSymbol
                }.map {
                    // Videos map to null; any other item uses its local URI when that is
                    // non-empty, otherwise an optimized URL built from imageHttpUrl.
                    if (it.isVideo) null else it.imageLocalUri?.toString().let { uri ->
                        if (uri.isNullOrEmpty()) {
                            buildOptimizedUrl(it.imageHttpUrl, 0f, 0f)
                        } else {
                            uri
                        }
                    }
                },
                position)
        }
    }
}
