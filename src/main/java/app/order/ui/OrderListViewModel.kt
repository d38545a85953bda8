/*
 * Loads one status tab of orders page by page, using the last order id as a cursor, and flattens
 * each order into display rows. Results and the loading flag are posted to LiveData, so observers
 * receive them on the main thread. refresh resets the cursor and row numbering before the base
 * class refresh.
 */
package app.order.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.base.core.AbstractErrorViewModel
import app.core.process.ListModel
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.OrderEntity

class OrderListViewModel(state: SavedStateHandle) : AbstractErrorViewModel(state) {

    var status: String = ""

    var lastId: String? = null

    var tabName: String = ""

    /**
     * Index of the next order to load; every row built from one order gets this same value as
     * realPosition.
     */
    var nextPosition = DEFAULT_PAGE

    var needRefresh = false

    // 加载订单列表的 LiveData
    val orderListLiveData = MutableLiveData<UiModel<ListModel<OrderEntity>>>()

    val orderDetailLiveData = MutableLiveData<UiModel<OrderEntity>>()

    override fun loadData() {
        launchSafely {
            val apiService = ApiServiceHolder.apiService
            val result = requestResult(
                apiService.getOrderListApp(mapOf("lastId" to lastId, "status" to status))
            )
            val data = result.data
            // Each order becomes an info row, one row per goods item, and an operate row. With two
            // goods that is 4 rows sharing one realPosition, and nextPosition then grows by
            // exactly 1.
            val listModel = data?.let {
                ListModel(
                    currentPage = currentPage,
                    hasNextPage = it.hasNext,
                    list = it.list.flatMap { order ->
                        listOf(OrderEntity.InfoEntity(order))
                            .plus(order.goodsList.map { goods -> OrderEntity.GoodsEntity(order, goods) })
                            .plus(OrderEntity.OperateEntity(order)).onEach { item ->
                                item.realPosition = nextPosition
                            }.also {
                                nextPosition++
                            }
                    }.toMutableList()
                )
            } ?: ListModel(currentPage = currentPage, hasNextPage = false, list = arrayListOf<OrderEntity>())
            // As in fetchPage, the next request is the next page, so its rows are appended.
            currentPage++

            // 保存当前查询的订单列表的最后一个订单 ID，便于下次查询更多
            if (result.isSuccess) {
                // The cursor moves only on success, so a failed request keeps the previous lastId
                // for the next call.
                lastId = data?.list?.lastOrNull()?.id
            }

            // 更新 LiveData
            loadingState.postValue(false)
            orderListLiveData.postValue(UiModel(result.status, result.message, listModel, result.code))
        }
    }

    override fun refresh() {
        // Cleared so the next request has no cursor and order numbering starts again at 0.
        lastId = null
        nextPosition = DEFAULT_PAGE
        super.refresh()
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }

}
