/*
 * Reacts to a loaded currency list by opening a picker dialog with the current currency
 * preselected. Picking an entry writes its code, symbol and name into the fragment's attributes
 * view model and then refreshes the commission tip.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class CurrencyObserver(private val fragment: EditGoodsFragment) : Observer<Any> {

        override fun onChanged(t: Any) {
            // The cast is unchecked for the element type, so a value that is not a UiModel fails
            // here with ClassCastException.
            @Suppress("UNCHECKED_CAST")
            t as UiModel<List<CurrencyEntity>>
            if (t.isSuccess) {
                t.takeData()?.let { data ->
                    fragment.requireActivity().run {
                        // indexOfFirst yields -1 when the stored currency code matches no entry,
                        // for example when no currency has been chosen yet.
                        val checked = data.indexOfFirst { it.code == fragment.attributesViewModel.currencyCode }
                        CoroutineUtils.showPickerDialog(this, checked, data.map { it.name }) { which ->
                                val entity = data[which]
                                fragment.attributesViewModel.currencyCode = entity.code
                                fragment.attributesViewModel.currencySymbol = entity.symbol
                                fragment.attributesViewModel.currencyName.postValue(entity.name)
                                fragment.updateCommissionTip()
                            }.showIn(fragment.childFragmentManager)
                    }
                }
            }
        }

    }
