package app.goods.editor

import androidx.lifecycle.Observer
import base.vm.UiResult
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecPopBackObserver(private val fragment: EditGoodsSpecFragment) : Observer<UiResult<Nothing?>> {

    override fun onChanged(it: UiResult<Nothing?>) {
        // The screen is left only on success, so after a failure the user stays here.
        if (it.isSuccess()) fragment.navController?.popBackStack()
    }

}
