package app.popup

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Used when outside touches are off: touches outside the popup's bounds are swallowed, so they
 * neither close the popup nor reach the views beneath it.
 */
class PopupTouchInterceptor(private val popup: BasePopup<*>) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        if (event.action == MotionEvent.ACTION_DOWN &&
            (x < 0 || x >= popup.width || y < 0 || y >= popup.height)
        ) {
            return true
        }
        return event.action == MotionEvent.ACTION_OUTSIDE
    }
}
