/*
 * A status view whose content is a tappable retry label. It has white 16sp text and padding in dp,
 * sits on a shaped background, and is centered in a frame.
 */
package app.image.glide

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.core.ShapeStyles
import app.util.AppUtils
import statusview.StatusView

/**
 * Converts a dp count to pixels through AppUtils.dipToPixels, truncated to Int.
 */
private val Int.dp: Int
    get() = AppUtils.dipToPixels(1, toFloat()).toInt()

open class RetryView(private val context: Context) : StatusView(context) {

    override fun createView(): View {
        return FrameLayout(context).apply {
            addView(
                TextView(context).apply {
                    // The label reads "tap me to retry".
                    text = "点我重试"
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) //text size should be specified in sp.
                    setTextColor(Color.WHITE)
                    // Padding is converted through dp, so it scales with screen density.
                    setPadding(22.dp, 15.dp, 22.dp, 15.dp)
                    background = ShapeStyles.createDrawable(bgColor2 = 0x4C000000, radiusTopLeft = 10f)
                },
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Centers the wrap-content label within the frame.
                    gravity = Gravity.CENTER
                }
            )
        }
    }
}
