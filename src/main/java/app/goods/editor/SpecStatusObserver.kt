/*
 * When specs are turned off, empties the commission rate and resets the currency flag to null;
 * turning them on changes nothing here.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class SpecStatusObserver(
	private val fragment: EditGoodsFragment
) : Observer<Boolean> {
	override fun onChanged(enabled: Boolean) {
		if (!enabled) {
			fragment.attributesViewModel.commissionRate.postValue("")
			fragment.attributesViewModel.currencyLiveData.postValue(null)
		}
	}
}
