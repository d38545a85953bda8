/*
 * Shows default spec entries as fixed-size checked chips in a flexbox grid. Each item view is
 * built in code, not from a layout, and its checked state follows the entity's checked flag on
 * each bind.
 */
package app.goods.editor

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import app.base.adapter.ThrottledClickAdapter
import app.config.AppContext
import app.core.ToastUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.base.adapter.BaseViewHolder
import com.ixsalio.android.supplier.repository.entity.DefaultSpecEntity

class DefaultSpecAdapter : ThrottledClickAdapter<DefaultSpecEntity, BaseViewHolder>(0, ArrayList()) {

    /**
     * Splits the screen width into four columns after removing 12dp twice and 45dp. For example,
     * on a 1080px screen at density 3: (1080 - 72 - 135) / 4 = 218px.
     */
    private val itemWidth: Int = (ToastUtils.screenWidth - dipToPixels(12f).toInt() * 2 - dipToPixels(45f).toInt()) / 4

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val textView = CheckedTextView(context)
        textView.isClickable = false
        textView.setBackgroundResource(R.drawable.bg_checked_text_view)
        textView.setTextColor(ContextCompat.getColorStateList(textView.context, R.color.select_text_color))
        textView.gravity = Gravity.CENTER
        textView.layoutParams = FlexboxLayoutManager.LayoutParams(itemWidth, dipToPixels(30f).toInt())
        return BaseViewHolder(textView)
    }

    override fun convert(holder: BaseViewHolder, item: DefaultSpecEntity) {
        val textView = holder.itemView as CheckedTextView
        textView.text = item.name
        textView.isChecked = item.checked
    }

    /**
     * Overrides the click interval with zero.
     */
    override val clickInterval = 0L

}

/**
 * Converts dp to pixels with the app context's display metrics, so sizes scale with device
 * density.
 */
private fun dipToPixels(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, AppContext.context.resources.displayMetrics)
