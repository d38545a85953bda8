package app.goods.editor

import androidx.viewpager2.widget.ViewPager2
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

/**
 * Keeps the banner's page indicator in step with the pager, e.g. the second of three pages reads
 * "2/3".
 */
class PreviewPageChangeCallback(private val fragment: GoodsPreviewFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.binding.tvBannerIndicator.text = "${position + 1}/${fragment.viewModel.imageUrls.size}"
    }
}
