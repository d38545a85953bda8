/*
 * Tells whether a touch-down lands outside every visible view in filterViews. The location array
 * and bounds rect are reused on each call.
 */
package app.core.process

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/**
 * 点击外部检测
 */
class TouchOutsideFilter(
    val filterViews: MutableSet<View> = mutableSetOf()
) {
    //中间数据
    private val location = IntArray(2)
    private val bounds = Rect()

    /**
     * 检测点是不是在所有过滤视图外面
     */
    fun isTouchOutside(event: MotionEvent?): Boolean {
        // Null events and any action other than ACTION_DOWN count as not outside. With an empty
        // set, every ACTION_DOWN counts as outside.
        return if (event == null || event.action != MotionEvent.ACTION_DOWN) {
            false
        } else {
            // Hidden views are skipped. Example: a view at screen (100,200) sized 50x40 gives
            // bounds 100..150 by 200..240, and raw (120.7,210) truncates to (120,210), inside. The
            // right and bottom edges are excluded.
            filterViews.find { view ->
                if (view.visibility == View.VISIBLE) {
                    view.getLocationOnScreen(location)
                    bounds.left = location[0]
                    bounds.top = location[1]
                    bounds.right = bounds.left + view.width
                    bounds.bottom = bounds.top + view.height
                    return@find bounds.contains(event.rawX.toInt(), event.rawY.toInt())
                }
                false
            } == null
        }
    }

}
