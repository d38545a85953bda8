/*
 * Loads one tab's goods list page by page with a lastId cursor and refetches single goods by
 * spuId. It posts results to listData and itemData for GoodsListFragment to observe.
 */
package app.goods.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.base.core.AbstractErrorViewModel
import app.core.process.ListModel
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity

class GoodsListViewModel(state: SavedStateHandle): AbstractErrorViewModel(state) {

    var tabCode = ""
    var tabName = ""
    var lastId: String? = null
    var needRefresh: Boolean = false

    val listData = MutableLiveData<UiModel<ListModel<GoodsListEntity>>>()
    val itemData = MutableLiveData<UiModel<GoodsListEntity>>()

    override fun loadData() {
        launchSafely {
            val param = mapOf("lastId" to lastId, "statusLabel" to tabCode)
            val response = ApiServiceHolder.apiService.getGoodsList(param)
            val result = fetchPage(response)
            // The cursor moves only on success, to the last item's lastId, so a failed load keeps
            // the old cursor. An empty page sets the cursor back to null.
            if (result.isSuccess) lastId = result.data?.list?.lastOrNull()?.lastId
            listData.postValue(result)
        }
    }

    /**
     * 刷新商品列表。
     */
    override fun refresh() {
        // Clearing the cursor first means the next loadData request carries no lastId.
        lastId = null
        super.refresh()
    }

    /**
     * 获取商品详情。
     *
     * @param spuId 商品SPU ID
     */
    fun fetchGoodsDetail(spuId: String) {
        launchSafely {
            // 延迟0.5秒后再获取商品详情
            CoroutineUtils.delay(500)
            val response = ApiServiceHolder.apiService.getGoodsBySpuId(mapOf("spuId" to spuId))
            // The result goes to itemData, so one goods item is updated without touching the list
            // cursor.
            itemData.postValue(requestResult(response))
        }
    }
}
