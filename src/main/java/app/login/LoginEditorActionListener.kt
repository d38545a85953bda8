/*
 * Starts login when the keyboard's Done action fires. It returns true for every action, so the
 * editor treats every action as handled.
 */
package app.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixsalio.android.supplier.ui.login.LoginFragment

class LoginEditorActionListener(private val fragment: LoginFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> fragment.login()
        }
        return true
    }
}
