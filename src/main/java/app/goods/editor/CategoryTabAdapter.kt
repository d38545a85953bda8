/*
 * Shows category tabs as 70dp-tall bold TextViews. The tab at selectedPosition gets blue text on a
 * white background, and every other tab gets dark text on a transparent background.
 */
package app.goods.editor

import android.graphics.Color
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

internal class CategoryTabAdapter : ThrottledClickAdapter<GoodsClassEntity, BaseViewHolder>(0, ArrayList()) {

        /**
         * Adapter position of the highlighted tab, starting at the first row. Setting it redraws
         * nothing by itself, so a row shows the new highlight only when it is rebound.
         */
        var selectedPosition = 0

        override fun convert(holder: BaseViewHolder, item: GoodsClassEntity) {
            val tv = holder.itemView as TextView
            tv.text = item.name
            // Both branches set the colour and the background, so a recycled row never keeps the
            // style of the other state.
            if (holder.adapterPosition == selectedPosition) {
                tv.setTextColor(ContextCompat.getColor(AppContext.context, R.color.color_2468F2))
                tv.setBackgroundResource(R.color.white)
            } else {
                tv.setTextColor(ContextCompat.getColor(AppContext.context, R.color.color_313742))
                tv.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        /**
         * Fixed styling is applied once when the view is created; convert only changes the text,
         * colour and background.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    AppContext.dipToPixels(70F).toInt()
                )
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
                setPaddingRelative(AppContext.dipToPixels(15F).toInt(), 0, 0, 0)
                gravity = Gravity.CENTER_VERTICAL
                typeface = Typeface.DEFAULT_BOLD
            }
            return BaseViewHolder(view)
        }

    }
