/*
 * Draws a tab as a white rounded card with a drop shadow, overlaid by a blue diagonal gradient,
 * with a title near the centre and a subtitle below it. The tab library drives the look through
 * selectTab, reset and onScrolling. These set a progress from 0 (normal) to 1 (selected), together
 * with the title colour, subtitle colour and title size. drawContent reads these values to scale
 * the shadow, fade in the gradient and style the text, inside the card bounds that onLayout sets.
 */
package com.ixsalio.android.supplier.widget.tablayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.TypedValue
import android.view.View
import app.util.AppUtils
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.HsvEvaluator

@SuppressLint("ViewConstructor")
class ShadowGradientTab(context: Context, private val title: String) : KDTab(context) {

    /**
     * The card sits 5 dp in from the left and right edges and 10 dp in from the top and bottom.
     */
    private val insetX = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, 5f).toInt()
    private val insetY = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, 10f).toInt()
    private val shadowRadius = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, 4f).toInt()
    private val shadowOffsetY = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, 5f).toInt()
    private val cornerRadius = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, 10f).toInt()
    private val bounds = RectF()
    private val fontMetrics = Paint.FontMetrics()
    /**
     * RGB parts of the gradient's two end colours; drawContent adds an alpha derived from
     * progress.
     */
    private val gradientStartRgb = intArrayOf(38, 160, 244)
    private val gradientEndRgb = intArrayOf(38, 105, 244)
    private val backgroundColor = Color.WHITE
    private val selectedTextColor = Color.WHITE
    private val normalTextColor = -4341303
    private val selectedSubTitleColor = Color.WHITE
    private val normalSubTitleColor = -14251788
    private val selectedTextSize = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, 18f).toInt()
    private val normalTextSize = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, 12f).toInt()
    private val subTitleTextSize = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, 10f).toInt()
    /**
     * Baseline offsets from the vertical centre: the title sits 2 dp above it and the subtitle 17
     * dp below.
     */
    private val titleOffsetY = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, -2f).toInt()
    private val subTitleOffsetY = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, 17f).toInt()
    private var textColor = selectedTextColor
    private var subTitleColor = selectedSubTitleColor
    private var textSize = selectedTextSize
    /**
     * Starts at 1, so a tab draws as selected until reset or onScrolling changes it.
     */
    private var progress = 1f
    private val colorEvaluator = HsvEvaluator()
    /**
     * Setting the subtitle triggers a redraw with the new text.
     */
    var subTitle = "0"
        set(value) {
            field = value
            invalidate()
        }

    init {
        // setShadowLayer on the card shape is not drawn under hardware acceleration before API 28,
        // so the view renders in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Left empty because onLayout computes the bounds instead.
     */
    override fun computeContentBounds() {}

    override fun drawContent(canvas: Canvas) {
        getPaint().reset()
        getPaint().color = backgroundColor
        getPaint().alpha = 255
        // Shadow blur and drop scale with progress, e.g. a 2 dp radius and a 2.5 dp offset at 0.5,
        // and both vanish at 0.
        getPaint().setShadowLayer(shadowRadius * progress, 0f, shadowOffsetY * progress, 0x4C26A0F4)
        canvas.drawRoundRect(bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), getPaint())
        // The gradient's alpha is 255 × progress, so at 0.5 it is drawn at 127 over the white
        // card; at 0 it is skipped.
        if (progress > 0) {
            getPaint().reset()
            val startColor = Color.argb((255 * progress).toInt(), gradientStartRgb[0], gradientStartRgb[1], gradientStartRgb[2])
            val endColor = Color.argb((255 * progress).toInt(), gradientEndRgb[0], gradientEndRgb[1], gradientEndRgb[2])
            // The gradient runs from the bottom-left to the top-right corner of the card.
            getPaint().shader = LinearGradient(bounds.left, bounds.bottom, bounds.right, bounds.top, startColor, endColor, Shader.TileMode.CLAMP)
            canvas.drawRoundRect(bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), getPaint())
        }
        getPaint().reset()
        // Bold turns on only past 60 % of the way to the selected state.
        getPaint().isFakeBoldText = progress > 0.6f
        getPaint().textAlign = Paint.Align.CENTER
        getPaint().color = textColor
        getPaint().textSize = this@ShadowGradientTab.textSize.toFloat()
        getPaint().getFontMetrics(fontMetrics)
        // Align.CENTER at width / 2 centres both lines horizontally.
        val baseliney = height / 2f + titleOffsetY
        canvas.drawText(title, width / 2f, baseliney, getPaint())

        getPaint().color = subTitleColor
        getPaint().textSize = subTitleTextSize.toFloat()
        getPaint().getFontMetrics(fontMetrics)
        val baseline = height / 2f + subTitleOffsetY
        canvas.drawText(subTitle, width / 2f, baseline, getPaint())
    }

    override fun onScrolling(progress: Float, toSelected: Boolean) {
        this.progress = progress
        // HsvEvaluator blends each colour from normal to selected as progress runs from 0 to 1.
        textColor = colorEvaluator.evaluate(progress, normalTextColor, selectedTextColor)
        subTitleColor = colorEvaluator.evaluate(progress, normalSubTitleColor, selectedSubTitleColor)
        // Linear interpolation of the title size: 12 dp at 0, 15 dp at 0.5 and 18 dp at 1.
        textSize = (normalTextSize + (selectedTextSize - normalTextSize) * progress).toInt()
    }

    /**
     * Puts every drawn property back to its unselected value, matching progress 0 in onScrolling.
     */
    override fun reset() {
        progress = 0f
        textColor = normalTextColor
        subTitleColor = normalSubTitleColor
        textSize = normalTextSize
    }

    override fun selectTab() {
        progress = 1f
        textColor = selectedTextColor
        subTitleColor = selectedSubTitleColor
        textSize = selectedTextSize
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bounds are recomputed only when the size or position changed.
        if (changed) {
            bounds.set(insetX.toFloat(), insetY.toFloat(), (width - insetX).toFloat(), (height - insetY).toFloat())
        }
    }
}
