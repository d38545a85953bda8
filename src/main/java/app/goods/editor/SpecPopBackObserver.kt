/*
 * Pops the spec fragment off the back stack once a save result reports success; a null
 * navController does nothing.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import app.core.process.UiModel
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecPopBackObserver(private val fragment: EditGoodsSpecFragment) : Observer<UiModel<Any>> {

    override fun onChanged(it: UiModel<Any>) {
        if (it.isSuccess) fragment.navController?.popBackStack()
    }

}
