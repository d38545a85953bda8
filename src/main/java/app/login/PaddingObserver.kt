/*
 * Sets each observed pending count as the root view's bottom padding in pixels and leaves the
 * other three sides unchanged, so a count of 0 removes the bottom padding.
 */
package app.login

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.login.LoginFragment

class PaddingObserver(private val fragment: LoginFragment) : Observer<Int> {
    override fun onChanged(pendingCount: Int) {
        //将观察到的数值设为根布局的底部内边距
        fragment.binding.root.setPaddingRelative(
                fragment.binding.root.paddingStart,
                fragment.binding.root.paddingTop,
                fragment.binding.root.paddingEnd,
                pendingCount)
    }
}
