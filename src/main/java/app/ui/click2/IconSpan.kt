/*
 * Draws a drawable resource inline with text, centred vertically in its line. getSize sets the
 * line's font metrics around the icon height, and draw moves the canvas so the icon sits midway
 * between the line's top and bottom.
 */
package app.ui.click2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * 图标ImageSpan，图文居中
 */
class IconSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.save()
        // With top 0, bottom 60 and a 40 px tall drawable, transY is (60 - 40) / 2 = 10, leaving
        // 10 px above and below the icon.
        val transY = top + (bottom - top - drawable.bounds.bottom) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            val fontMetricsInt = paint.fontMetricsInt
            val lineHeight = fontMetricsInt.bottom - fontMetricsInt.top
            val drawH = drawable.bounds.bottom - drawable.bounds.top
            // Example: drawH 40 and lineHeight 32 give top 12 and bottom 28, so ascent -28 and
            // descent 12 make the metrics span 40 px, the icon's height.
            val top = drawH / 2 - lineHeight / 4
            val bottom = drawH / 2 + lineHeight / 4
            fm.ascent = -bottom
            fm.top = -bottom
            fm.bottom = top
            fm.descent = top
        }
        // The span is as wide as the drawable's right bound.
        return drawable.bounds.right
    }
}
