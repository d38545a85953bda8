/*
 * Submits the password change when the keyboard's Done action fires on the password screen.
 */
package app.account.password

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixsalio.android.supplier.ui.setting.ModifyPasswordFragment

/** 输入密码监听 */

class PasswordEditorActionListener(private val fragment: ModifyPasswordFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.viewModel.changePassword()
        }
        // Every action is reported as handled, so non-Done actions also skip the default keyboard
        // handling.
        return true
    }
}
