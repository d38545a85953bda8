/*
 * Loads a keyword-filtered order list page by page, using the id of the last order received as the
 * cursor. Each order is flattened into an info row, one row per goods item and an operate row. All
 * rows of one order share the same realPosition counter value. Each page is posted to
 * ordersLiveData as a UiModel, and refresh resets the cursor and counter before the base reload.
 */
package app.order.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.base.core.AbstractErrorViewModel
import app.core.process.ListModel
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.OrderEntity

class InputViewModel(state: SavedStateHandle) : AbstractErrorViewModel(state) {
    /**
     * This is the paging cursor. Null asks for the first page, and it is updated only after a
     * successful response.
     */
    private var lastId: String? = null
    /**
     * This counts orders across pages, not rows, and starts from FIRST_PAGE.
     */
    private var itemIndex: Int = FIRST_PAGE
    @JvmField val keyword: NonNullStringLiveData = NonNullStringLiveData()
    val ordersLiveData = MutableLiveData<UiModel<ListModel<OrderEntity>>>()

    override fun loadData() {
        launchSafely {
            val orderResult = requestResult(
                ApiServiceHolder.apiService.getOrderListApp(
                    mapOf(
                        "lastId" to lastId,
                        "keywords" to keyword.value.trim()
                    )
                )
            )
            val list = orderResult.data?.let { entity ->
                ListModel(
                    currentPage,
                    entity.hasNext,
                    arrayListOf<OrderEntity>().apply {
                        // For example, an order with two goods yields four rows, all tagged with
                        // the same realPosition.
                        entity.list.forEach {
                            val orders = arrayListOf<OrderEntity>().apply {
                                add(OrderEntity.InfoEntity(it))
                                addAll(it.goodsList.map { goods -> OrderEntity.GoodsEntity(it, goods) })
                                add(OrderEntity.OperateEntity(it))
                            }
                            orders.forEach {
                                it.realPosition = itemIndex
                            }
                            ++itemIndex
                            addAll(orders)
                        }
                    })
            } ?: ListModel(currentPage, false, arrayListOf())
            // As in fetchPage, the next request is the next page, so its rows are appended.
            currentPage++
            if (orderResult.isSuccess) {
                // After a failure lastId is left as it was, so the next load sends the same cursor
                // again.
                lastId = orderResult.data?.list?.lastOrNull()?.id
            }
            loadingState.postValue(false)
            ordersLiveData.postValue(UiModel(orderResult.status, orderResult.message, list, orderResult.code))
        }
    }

    override fun refresh() {
        // Both are cleared before super.refresh, so the next load has no cursor and numbers orders
        // from 0 again.
        lastId = null
        itemIndex = FIRST_PAGE
        super.refresh()
    }

    companion object {
        const val FIRST_PAGE = 0
    }
}
