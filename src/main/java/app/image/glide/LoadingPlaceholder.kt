/*
 * Supplies RetryView's content as a white 14sp TextView that is built on the first createView call
 * and reused after that. Its text sits centred horizontally at the bottom, above a bottom padding
 * taken from AppUtils.dipToPixels(1, 46).
 */
package app.image.glide

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.util.AppUtils

class LoadingPlaceholder(private val context: Context) : RetryView(context) {
    private val textViewLazy = lazy<TextView> {
        TextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            setPadding(0, 0, 0, AppUtils.dipToPixels(1, 46).toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.WHITE)
        }
    }

    override fun createView(): View = textViewLazy.value
}
