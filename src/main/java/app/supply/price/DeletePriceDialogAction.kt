/*
 * Handles a dialog button press by deleting the given supply price through the API. On success it
 * sends a delete-success event carrying the entry's id and status.
 */
package app.supply.price

import android.view.View
import androidx.fragment.app.DialogFragment
import app.api.ApiServiceHolder
import app.oss.upload.CoroutineUtils.sendEvent
import com.ixsalio.android.supplier.repository.entity.SupplyPriceEntity

class DeletePriceDialogAction(
    private val f: SupplyPriceListFragment,
    private val item: SupplyPriceEntity
) : (View, DialogFragment) -> Unit {
    override fun invoke(v: View, dialog: DialogFragment) {
        val viewModel = f.viewModel
        val applicationId = item.id
        val status = item.status
        viewModel.launchSafely {
            viewModel.showLoading("正在删除...")
            val result = viewModel.requestResult(ApiServiceHolder.apiService.deleteSupplyPrice(mapOf("id" to applicationId)))
            // Loading is hidden whether or not the delete succeeded.
            viewModel.hideLoading()
            if (result.isSuccess) {
                sendEvent("bus_delete_supply_price_success", applicationId, status)
            }
        }
        // The dialog closes once the request is started, not after it finishes.
        dialog.dismiss()
    }
}
