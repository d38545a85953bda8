/*
 * Runnable that shows `message` as a long toast centred on screen, reusing the shared
 * toastInstance. An IllegalArgumentException from show() is printed rather than thrown.
 */
package app.core

import android.view.Gravity
import android.widget.Toast

class LongToastTask(val message: String) : Runnable {
    override fun run() {
        message.let {
            toastInstance.run {
                setDuration(Toast.LENGTH_LONG)
                setText(it)
                setGravity(Gravity.CENTER, 0, 0)
                try {
                    show()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
