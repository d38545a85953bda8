/*
 * Recomputes the fragment's commission tip whenever the observed string changes, ignoring the
 * value itself.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class EditGoodsChangeObserver(private val fragment: EditGoodsFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.updateCommissionTip()
    }
}
