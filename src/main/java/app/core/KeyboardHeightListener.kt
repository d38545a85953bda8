/*
 * Estimates the soft keyboard height during global layout passes. The window's visible frame
 * height is compared with a baseline kept in the shared ViewPosition, and the difference, never
 * below zero, goes to the callback. The state between calls lives in ViewPosition: count holds the
 * last visible height seen, lastIndex the view height, and selectedIndex the baseline visible
 * height.
 */
package app.core

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 键盘高度监听器，处理键盘高度变化
 */
class KeyboardHeightListener(
    private val view: View,
    private val params: ViewPosition,
    private val onKeyboardHeightChanged: (Int) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        this.view.getWindowVisibleDisplayFrame(this.params.bounds)
        // Nothing is reported unless the visible height differs from the last one stored in count.
        if (this.params.bounds.height() != this.params.count) {
            val rect: Rect = this.params.bounds
            var curBottom: Int = this.params.lastIndex
            var preBottom: Int = this.params.selectedIndex
            // Negative values mean unset, so the first pass takes the current view height and
            // visible height as the baselines.
            if (this.params.lastIndex < 0) {
                curBottom = this.view.height
                this.params.lastIndex = curBottom
            }
            if (this.params.selectedIndex < 0) {
                preBottom = rect.height()
                this.params.selectedIndex = preBottom
            }
            // When the view itself resized, the baseline moves by the same amount. For example, a
            // view going from 2000 to 1900 with a baseline of 1800 gives a baseline of 1700.
            if (this.view.height != this.params.lastIndex) {
                preBottom += this.view.height - curBottom
                curBottom = this.view.height
                this.params.selectedIndex = preBottom
                this.params.lastIndex = curBottom
            }

            // Example: a baseline of 1800 and a visible height of 1100 report 700, while a visible
            // height of 1900 would give -100, which is clamped to 0.
            preBottom -= rect.height()
            if (preBottom < 0) {
                preBottom = 0
            }
            this.onKeyboardHeightChanged(preBottom)
            this.params.count = rect.height()
        }
    }
}
