/*
 * Brand list adapter that builds each row in code as a 50dp-tall, bold, vertically centred
 * TextView instead of inflating a layout, then fills it with the brand name.
 */
package app.goods.editor

import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.adapter.ThrottledClickAdapter
import app.config.AppContext
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.BrandListEntity

/**
 * Layout id 0 is passed because rows come from onCreateDefViewHolder below rather than from a
 * layout resource.
 */
class BrandListAdapter : ThrottledClickAdapter<BrandListEntity.BrandEntity, BaseViewHolder>(0, ArrayList()) {

	override fun convert(holder: BaseViewHolder, item: BrandListEntity.BrandEntity) {
		// The cast holds because onCreateDefViewHolder makes the item view itself a TextView.
		val itemView = holder.itemView as TextView
		itemView.text = item.name
	}

	override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		return BaseViewHolder(TextView(context).apply {
			// Height is 50dp converted with system display metrics, for example 150 px at density
			// 3.0; toInt drops any fraction.
			layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					50f,
					Resources.getSystem().displayMetrics
				).toInt()
			)
			gravity = Gravity.CENTER_VERTICAL
			textSize = 18f
			setTextColor(ContextCompat.getColor(AppContext.context, R.color.text_primary))
			typeface = Typeface.DEFAULT_BOLD
			// 15dp of start and end padding, which swap sides in right-to-left layouts; top and
			// bottom stay 0.
			setPaddingRelative(
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt(),
				0,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt(),
				0
			)
		})
	}
}
