/*
 * When invoked, runs the modify view model's loadDetail in a coroutine on its viewModelScope, so
 * the coroutine is tied to the view model's lifetime.
 */
package app.supply.price

import androidx.lifecycle.viewModelScope
import app.oss.upload.CoroutineUtils.launch
import com.ixsalio.android.supplier.ui.price.SupplyPriceModifyFragment

class SubmitPriceModifyAction(private val f: SupplyPriceModifyFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = f.viewModel
        viewModel.viewModelScope.launch(block = { viewModel.loadDetail() })
    }
}
