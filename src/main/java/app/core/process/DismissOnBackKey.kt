/*
 * Back-key listener that dismisses the held DialogFragment and consumes the key. The event action
 * isn't checked, so both press and release trigger it.
 */
package app.core.process

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment

class DismissOnBackKey(
    private val dialog: DialogFragment
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?) =
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss()
            true
        } else {
            false
        }

}
