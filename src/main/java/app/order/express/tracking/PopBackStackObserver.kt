/*
 * On a successful result, posts an order status change event with the view model's order number
 * and the string "30", then pops the back stack. When navController is null, nothing is popped,
 * and failures do nothing here.
 */
package app.order.express.tracking

import androidx.lifecycle.Observer
import app.common.ext.CommonExt
import app.core.process.UiModel
import com.ixsalio.android.supplier.ui.order.express.UploadTrackingNumberFragment

class PopBackStackObserver(private val fragment: UploadTrackingNumberFragment) : Observer<UiModel<*>> {
    override fun onChanged(result: UiModel<*>) {
        if (result.isSuccess) {
            CommonExt.postEvent("bus_order_status_change", fragment.viewModel.orderSn, "30")
            fragment.navController?.popBackStack()
        }
    }
}
