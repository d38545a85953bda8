/*
 * Binds category entities into bare TextViews built in code, styling each row by whether the
 * entity is a last-stage leaf or a group heading. Every view starts with a fixed 50dp height from
 * onCreateDefViewHolder. convert then restyles the view fully on every bind, because recycled
 * holders move between both kinds of row.
 */
package app.goods.editor

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.ThrottledClickAdapter
import app.config.AppContext
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.GoodsClassEntity

/**
 * Each row's view is a bare TextView, so convert casts itemView straight to TextView.
 */
class CategoryItemAdapter : ThrottledClickAdapter<GoodsClassEntity, BaseViewHolder>(0, ArrayList()) {

        override fun convert(helper: BaseViewHolder, item: GoodsClassEntity) {
            val tv = helper.itemView as TextView
            tv.text = item.name
            tv.setTextColor(ContextCompat.getColor(AppContext.context, R.color.color_313742))
            // Leaf rows get normal 12dp text centred horizontally with 16dp top padding, and the
            // height is reset to 50dp because a recycled view may still carry the wrap-content
            // height set for headings.
            if (item.lastStage) {
                tv.run {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                    gravity = Gravity.CENTER_HORIZONTAL
                    setPaddingRelative(
                        0,
                        AppContext.dipToPixels(16F).toInt(),
                        0,
                        0
                    )
                    // Reassigning layoutParams after changing its height makes the view request a
                    // fresh layout, which changing the field alone does not do.
                    val lp = layoutParams
                    lp.height = AppContext.dipToPixels(50f).toInt()
                    layoutParams = lp
                }
            } else {
                // Heading rows get bold 15dp text inset 25dp at the start, with wrap-content
                // height so that the 24dp top and 13dp bottom padding set the row size.
                tv.run {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
                    gravity = Gravity.NO_GRAVITY
                    setPaddingRelative(
                        AppContext.dipToPixels(25F).toInt(),
                        AppContext.dipToPixels(24F).toInt(),
                        0,
                        AppContext.dipToPixels(13F).toInt()
                    )
                    val lp = layoutParams
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = lp
                }
            }
        }

        /**
         * Rows are created in code rather than inflated, each MATCH_PARENT wide and 50dp tall, and
         * convert applies all per-item styling.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    AppContext.dipToPixels(50F).toInt()
                )
            }
            return BaseViewHolder(view)
        }

    }
