package app.goods.editor

import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class CurrencyPickerObserver(private val fragment: EditGoodsSpecFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        // Expects only UiModel values; null or any other type makes this cast throw.
        val model = t as UiModel<*>
        if (model.isSuccess) {
            val list = model.takeData<List<CurrencyEntity>>()
            if (list != null) {
                // The picker opens only on success with non-null data.
                CoroutineUtils.showPickerDialog(
                    fragment.requireActivity(),
                    list.indexOfFirst { it.code == fragment.graphViewModel.currencyCode },
                    list.map { it.name },
                    CurrencySelectLambda(list, fragment)
                ).showIn(fragment.childFragmentManager)
            }
        }
    }

}
