/*
 * Clamps the commission rate into 0 to 100 on each change and refreshes the tip, reading the
 * LiveData's current value rather than the argument.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class PriceLimitObserver(
	private val fragment: EditGoodsFragment
) : Observer<String> {
	override fun onChanged(ratioValue: String) {
		// Null or non-numeric text counts as 0, so it is neither clamped nor rewritten.
		val limit = try {
			fragment.attributesViewModel.commissionRate.value!!.toInt()
		} catch (e: Exception) {
			0
		}
		if (limit < 0) {
			fragment.attributesViewModel.commissionRate.postValue("0")
		}
		if (limit > 100) {
			fragment.attributesViewModel.commissionRate.postValue("100")
		}
		fragment.updateCommissionTip()
	}
}
