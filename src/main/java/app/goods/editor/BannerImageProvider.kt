/*
 * Maps a banner pager position to the photo ImageView of the item laid out there, or returns null
 * when the pager has no recycler view or that position has no bound holder.
 */
package app.goods.editor

import android.widget.ImageView
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class BannerImageProvider(
	private val fragment: GoodsPreviewFragment
) : (Int) -> ImageView? {

	override fun invoke(position: Int): ImageView? {
		// The pager's adapter must be an ImageAdapter, or the cast throws.
		return fragment.binding.bannerPager.adapter.let { adapter ->
			(adapter as ImageAdapter)
				.recyclerViewOrNull?.run {
					// Only positions the recycler currently lays out give a holder, so pages far
					// off screen yield null.
					findViewHolderForLayoutPosition(position)?.let { viewHolder ->
						viewHolder.itemView.findViewById<ImageView>(R.id.iv_photo)
					}
				}
		}
	}
}
