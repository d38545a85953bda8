/*
 * Once the currency list loads with data, opens a picker that preselects the entry whose code
 * matches the graph view model's currency code. CurrencySelectLambda receives the same list to
 * handle the chosen entry.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class CurrencyPickerObserver(private val fragment: EditGoodsSpecFragment) : Observer<UiModel<List<CurrencyEntity>>> {
    override fun onChanged(t: UiModel<List<CurrencyEntity>>) {
        // The currency list result of the graph view model.
        val model = t
        if (model.isSuccess) {
            val list = model.takeData()
            if (list != null) {
                // If no code matches, indexOfFirst gives -1 as the initial index.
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
