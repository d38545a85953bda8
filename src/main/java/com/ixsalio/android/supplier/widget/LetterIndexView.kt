/*
 * Draws a vertical strip of the 27 index letters A–Z and '#', highlights one, and turns touches
 * into letter selections. onMeasure sizes the strip from the largest glyph when a bound is
 * AT_MOST. onSizeChanged splits the real height into equal cells, and onDraw and onTouchEvent both
 * use that cell height, so the rows that are touched match the rows that are drawn. setLetterIndex
 * moves the highlight from code without calling the listener.
 */
package com.ixsalio.android.supplier.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.goods.editor.BrandListViewModel
import app.util.AppUtils
import kotlin.math.max

/**
 * 字母索引选择器
 */
class LetterIndexView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * onLetterSelected fires for a newly touched row that has a match in the brand initials;
     * onTouchReleased fires on every up or cancel.
     */
    interface OnTouchLetterListener {
        fun onLetterSelected(letter: String, index: Int)
        fun onTouchReleased()
    }

    private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        textSize = AppUtils.dipToPixels(2, 12).toInt().toFloat()
    }
    /**
     * There are 27 rows, top to bottom; this count sets the cell height, the measured height and
     * the valid touch range 0..26.
     */
    private val letters = charArrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#')
    private var viewWidth = 0
    private var letterHeight = 0F
    private var topOffset = 0F
    /**
     * -1 means nothing is chosen yet, and onDraw then highlights row 0; releasing a touch does not
     * reset it.
     */
    private var selectedIndex = -1
    private var maxTextWidth = 0F
    private var maxTextHeight = 0
    var textColor = 0xff999999.toInt()
    private var selectedColor = 0xff2688f4.toInt()
    private var touchListener: OnTouchLetterListener? = null

    /**
     * 设置默认文字颜色
     */
    init {
        textPaint.color = textColor
    }

    /**
     * 计算出最大尺寸
     */
    private fun getMaxTextSize() {
        // 遍历所有子字母
        for (c in letters) {
            // 测量每个子字母的宽度，与变量进行比较，以找到最宽的子字母
            maxTextWidth = max(maxTextWidth, textPaint.measureText(c.toString()))
            // 获取每个子字母的边界，并用于获取最大高度，以便测量以状态形式绘制的所有子字母适合的高度
            val rect = Rect()
            textPaint.getTextBounds(c.toString(), 0, c.toString().length, rect)
            // The maxima only grow across calls, so a later smaller text size keeps the old
            // values.
            maxTextHeight = max(maxTextHeight, rect.height())
        }
    }

    /**
     * 自绘View
     */
    override fun onDraw(canvas: Canvas?) {
        letters.forEachIndexed { index, c ->
            // 计算文字绘制坐标
            val letter = c.toString()
            val letterWidth = textPaint.measureText(letter)
            val x = (viewWidth - letterWidth) / 2
            val rect = Rect()
            textPaint.getTextBounds(letter, 0, letter.length, rect)
            // This baseline centers the glyph bounds in their cell: with letterHeight 20 and a 12
            // px glyph, row 2 draws at 40 + (20 + 12) / 2 = 56.
            val y = topOffset + index * letterHeight + (letterHeight + rect.height()) / 2
            // 改变选中取色
            if (index == selectedIndex || index == 0 && selectedIndex == -1) {
                textPaint.color = selectedColor
                textPaint.isFakeBoldText = true
            } else {
                textPaint.color = textColor
                textPaint.isFakeBoldText = false
            }
            // 绘制文字
            canvas?.drawText(letter, x, y, textPaint)
        }
    }

    /**
     * 测量View大小
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 获取View测量值
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // 计算View具体大小
        if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
            getMaxTextSize()
            if (widthMode == MeasureSpec.AT_MOST) widthSize = (maxTextWidth + 10).toInt()
            // Each row gets the tallest glyph plus 15 px, so a 12 px glyph gives (12 + 15) * 27 =
            // 729 px; other modes keep the size from the spec.
            if (heightMode == MeasureSpec.AT_MOST) heightSize = (maxTextHeight + 15) * letters.size
        }
        // 最终设置View的大小
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * 记录View大小
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        // The cells are equal and cover the full height, e.g. h = 540 gives 20 px rows.
        letterHeight = 1.0f * h / letters.size
        topOffset = (h.toFloat() - (letterHeight * letters.size)) / 2
    }

    /**
     * 触屏事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // toInt truncates toward zero, so a touch less than one row above the top still
                // maps to row 0; y = 130 with 20 px rows gives row 6, 'G'.
                val index = ((event.y - topOffset) / letterHeight).toInt()
                if (index == selectedIndex) return true
                if (index < 0 || index >= letters.size) return true
                selectedIndex = index
                // 只通知第一个匹配的字母
                for ((j, letter) in BrandListViewModel.initialList.withIndex()) {
                    if (letters[index].toString() == letter) {
                        touchListener?.onLetterSelected(letters[index].toString(), j)
                        break
                    }
                }
                invalidate()       //调用onDraw方法
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> touchListener?.onTouchReleased()
        }
        // Always consuming the event keeps the MOVE and UP events of the gesture coming to this
        // view.
        return true
    }

    /**
     * 设置选中的字母
     */
    fun setLetterIndex(letter: String) {
        // A letter not in the strip leaves the selection unchanged.
        letters.forEachIndexed { index, c ->
            if (c.toString() == letter && selectedIndex != index) {
                selectedIndex = index
                invalidate()
            }
        }
    }

    /**
     * 设置事件监听
     */
    fun setOnTouchLetterListener(listener: OnTouchLetterListener) {
        touchListener = listener
    }
}
