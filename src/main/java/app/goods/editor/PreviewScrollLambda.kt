/*
 * When invoked, resets the preview scroll view's background to the page color, then asks the view
 * model to load the preview again.
 */
package app.goods.editor

import androidx.core.content.ContextCompat
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class PreviewScrollLambda(private val fragment: GoodsPreviewFragment) : () -> Unit {
    override fun invoke() {
        CoroutineUtils.setScrollBackground(
            fragment.binding.scrollView,
            ContextCompat.getColor(AppContext.context, R.color.flow_page_color)
        )
        fragment.viewModel.loadPreview()
    }
}
