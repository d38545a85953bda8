/*
 * Applies each observed integer as the bottom relative padding of the password screen's root view.
 */
package app.account.password

import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.setting.ModifyPasswordFragment

class PaddingObserver(private val fragment: ModifyPasswordFragment) : Observer<Int?> {
    override fun onChanged(padding: Int?) {
        fragment.binding.run {
            // A null value throws here.
            root.updatePaddingRelative(bottom = padding!!)
        }
    }
}
