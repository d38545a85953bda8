/*
 * Caps the height of a ScrollView: a positive mMaxHeight replaces the parent's height constraint
 * with an AT_MOST bound of that many pixels, while zero or less measures normally.
 */
package com.ixsalio.android.supplier.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 可限定最大的ScrollView
 */
class MaxHeightScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    var mMaxHeight: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mMaxHeight > 0) {
            // Even an EXACTLY height from the parent is replaced here.
            val hSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, hSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
