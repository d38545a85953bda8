/*
 * Image view that clips its content to a circle, to one radius on all corners, or to separate
 * corner radii, and can draw a border whose width also pads the image inward. init reads the
 * values from XML attributes, and updateShape turns them into a ShapeAppearanceModel. In
 * updateShape, round wins over radius and radius wins over the four corner values.
 */
package com.solbebex.baselib.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorRes
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.solbebex.baselib.R
import kotlin.jvm.JvmOverloads

/**
 *  支持指定圆形、4边圆角半径、边框颜色与宽度
 *
 */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ShapeableImageView(context, attrs, 0) {
    var radius = 0f
        set(radius) {
            field = radius
            postInvalidate()
            updateShape()
        }
    /**
     * Setting these four does not reshape the view on its own; call updateShape() afterwards,
     * unlike radius and round, whose setters do it.
     */
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomLeftRadius = 0f
    var bottomRightRadius = 0f
    var round = false
        set(round) {
            field = round
            updateShape()
        }

    /**
     * When round is false and every radius is 0 or less, the shape model is left as it was.
     */
    fun updateShape() {
        // RelativeCornerSize(0.5f) sizes each corner at half of the bounds, which gives a circle
        // on a square view.
        if (round) {
            //绘制成圆形
            shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(RelativeCornerSize(0.5f))
                .build()
        } else if (radius > 0) {
            // 设置四角的圆角半径
            shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(radius)
                .build()
        } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
            //设置给定的圆角半径
            val sb = ShapeAppearanceModel.builder()
            // A corner left at 0 keeps the builder's default size.
            if (topLeftRadius > 0) {
                sb.setTopLeftCornerSize(topLeftRadius)
            }
            if (topRightRadius > 0) {
                sb.setTopRightCornerSize(topRightRadius)
            }
            if (bottomLeftRadius > 0) {
                sb.setBottomLeftCornerSize(bottomLeftRadius)
            }
            if (bottomRightRadius > 0) {
                sb.setBottomRightCornerSize(bottomRightRadius)
            }
            shapeAppearanceModel = sb.build()
        }
    }

    private var appliedStrokeInset = 0

    fun setStrokeColorRes(@ColorRes strokeColorResourceId: Int) {
        setStrokeColorResource(strokeColorResourceId)
    }

    override fun setStrokeWidth(strokeWidth: Float) {
        super.setStrokeWidth(strokeWidth)
        // Each side is inset by half the stroke width, e.g. 6px gives 3px. The inset from the
        // previous call is replaced, not added to, and removed when the stroke is cleared.
        val intStrokeWidth = if (getStrokeWidth() > 0) (getStrokeWidth() / 2).toInt() else 0
        // For example, an earlier inset of 3 followed by a width of 10 gives a new inset of 5, so
        // delta is 2 and each padding grows by 2.
        val delta = intStrokeWidth - appliedStrokeInset
        appliedStrokeInset = intStrokeWidth
        if (delta != 0) {
            setPaddingRelative(
                getPaddingStart() + delta,
                getPaddingTop() + delta,
                getPaddingEnd() + delta,
                getPaddingBottom() + delta
            )
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        // The round and radius setters each call updateShape before the corner values are read, so
        // only the call at the end of init sees all of them.
        round = a.getBoolean(R.styleable.RoundImageView_iv_round, false)
        radius = a.getDimensionPixelSize(R.styleable.RoundImageView_iv_r, 0).toFloat()
        topLeftRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_iv_r_tl, 0).toFloat()
        topRightRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_iv_r_tr, 0).toFloat()
        bottomRightRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_iv_r_br, 0).toFloat()
        bottomLeftRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_iv_r_bl, 0).toFloat()
        // This goes through the overridden setStrokeWidth, so a stroke width set in XML already
        // adds its padding here.
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundImageView_iv_stroke_width, 0).toFloat()
        strokeColor = ColorStateList.valueOf(
            a.getColor(
                R.styleable.RoundImageView_iv_stroke_color,
                Color.WHITE
            )
        )
        // The TypedArray must be returned to its pool once it has been read.
        a.recycle()
        scaleType = ImageView.ScaleType.CENTER_CROP
        updateShape()
    }
}
