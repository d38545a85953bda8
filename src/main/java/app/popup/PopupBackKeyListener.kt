package app.popup

import android.view.KeyEvent
import android.view.View

/**
 * Used when outside touches are off: the back key closes the popup.
 */
class PopupBackKeyListener(private val popup: BasePopup<*>) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popup.dismiss()
            return true
        }
        return false
    }
}
