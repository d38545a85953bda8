/*
 * Holds the order number, the cached tracking list and the LiveData that loadTrackingDetail writes
 * for one order.
 */
package app.order.express.tracking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.OrderTrackingDetailEntity

class OrderTrackingDetailViewModel(state: SavedStateHandle) : AppViewModel(state) {

    var orderSn = ""

    var trackingDetails: List<OrderTrackingDetailEntity> = mutableListOf()

    val detailsLiveData = MutableLiveData<UiModel<List<OrderTrackingDetailEntity>>>()
}
