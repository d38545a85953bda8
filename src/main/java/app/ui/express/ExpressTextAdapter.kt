/*
 * A list adapter that builds each row in code, with no layout resource. A row is a vertical
 * LinearLayout holding a 15sp TextView on a white background, with a 0.5dp divider below it. Bind
 * places a string in the TextView and applies the adapter's textPadding as its start padding.
 */
package app.ui.express

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R

import app.base.adapter.ThrottledClickAdapter
import app.config.AppContext

/**
 * The layout id is 0 because onCreateDefViewHolder builds every row itself.
 */
class ExpressTextAdapter : ThrottledClickAdapter<String, BaseViewHolder>(0, arrayListOf()) {

    /**
     * Start padding in pixels for the text rows. Setting it does not rebind, so it only takes
     * effect when a row is next bound.
     */
    var textPadding: Int = 0

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val parentLayout = LinearLayout(parent.context)
        parentLayout.orientation = LinearLayout.VERTICAL

        val textLayout = TextView(parent.context)
        textLayout.textSize = 15.0.toFloat()
        textLayout.setTextColor(ContextCompat.getColor(AppContext.context, R.color.color_424242))
        textLayout.setBackgroundColor(Color.WHITE)
        parentLayout.addView(textLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val line = View(parent.context)
        line.setBackgroundResource(R.color.color_E0E0E0)
        // The divider height is 0.5dp converted to pixels and truncated. At density 3 that is 1.5,
        // which gives 1 px. At density 1 it is 0.5, which gives 0 px and hides the divider.
        parentLayout.addView(line, LinearLayout.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, AppContext.context.resources.displayMetrics).toInt())
        return BaseViewHolder(parentLayout)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as LinearLayout).let {
            // Child 0 is the TextView, because onCreateDefViewHolder adds it before the divider.
            val textLayout = it.getChildAt(0) as TextView
            // Padding is reset only when the start padding differs, so recycled rows that already
            // match skip the call.
            if (textLayout.paddingStart != textPadding) {
                // Top and bottom padding are fixed at 14dp each, and the end padding is 0.
                textLayout.setPadding(textPadding, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f,
                    AppContext.context.resources.displayMetrics).toInt(), 0, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 14f, AppContext.context.resources.displayMetrics).toInt())
            }
            textLayout.text = item
        }
    }
}
