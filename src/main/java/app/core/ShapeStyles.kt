package app.core

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Shape backgrounds built in code.
 */
object ShapeStyles {

    /** A rectangle filled with fillColor and outlined strokeWidth px wide in strokeColor. */
    fun build(fillColor: Int, strokeColor: Int, strokeWidth: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(fillColor)
            setStroke(strokeWidth, strokeColor)
        }

    /** A rectangle filled with bgColor2 whose top-left corner is rounded by radiusTopLeft px. */
    fun createDrawable(bgColor2: Int, radiusTopLeft: Float = 0f): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bgColor2)
            cornerRadii = floatArrayOf(radiusTopLeft, radiusTopLeft, 0f, 0f, 0f, 0f, 0f, 0f)
        }
}
