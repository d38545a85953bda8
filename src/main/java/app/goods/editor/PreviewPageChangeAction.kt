/*
 * On a preview page change, shows a one-based counter such as 3/5 for position 2 of five images,
 * then jumps the banner pager there without animation.
 */
package app.goods.editor

import android.widget.TextView
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class PreviewPageChangeAction(
	private val fragment: GoodsPreviewFragment
) : (Int) -> Unit {

	override fun invoke(position: Int) {
		(fragment.loader.statusView?.getView() as? TextView)?.run {
			text = "${position + 1}/${fragment.viewModel.imageUrls.size}"
		}

		fragment.binding.bannerPager.setCurrentItem(position, false)
	}
}
