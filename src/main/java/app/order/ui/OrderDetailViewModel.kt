/*
 * Holds one order's detail for a screen. loadOrderDetail fetches it by orderSn, stores it in
 * orderDetail and then signals through orderDetailLiveData, whose payload carries only the request
 * status.
 */
package app.order.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.base.core.AppViewModel
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.OrderDetailEntity
import kotlinx.coroutines.launch

class OrderDetailViewModel(state: SavedStateHandle) : AppViewModel(state) {
    /**
     * Must be set before loadOrderDetail, which sends it as the request's "orderSn" parameter.
     */
    var orderSn: String = ""

    var orderDetail: OrderDetailEntity = OrderDetailEntity()

    val orderDetailLiveData = MutableLiveData<UiModel<Any>>()

    fun loadOrderDetail() {
        viewModelScope.launch {
            val result = requestResult(
                ApiServiceHolder.apiService.getOrderDetail(mapOf("orderSn" to orderSn))
            )
            // Missing data falls back to an empty entity, so orderDetail is never null. It is
            // assigned before posting, so observers read the new value.
            orderDetail = result.data ?: OrderDetailEntity()
            orderDetailLiveData.postValue(UiModel(result.status, null, Any()))
        }
    }
}
