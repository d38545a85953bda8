/*
 * A ViewPager that never intercepts touches from its children, so it only pages by touch when no
 * child consumes the gesture.
 */
package com.ixsalio.android.supplier.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 不拦截触摸事件的ViewPager
 */
class StaticViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
