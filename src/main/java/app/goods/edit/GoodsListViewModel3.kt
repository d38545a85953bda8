/*
 * Keeps state for a goods list screen and for one goods item, and publishes each result as a
 * UiModel through LiveData. loadData requests a page using the search text and a cursor taken from
 * the last item of the previous successful page. refresh clears that cursor first, so the next
 * load starts from the beginning. loadGoodsDetail waits 500 ms and then fetches one item by spu id
 * into goodsLiveData. The stock and delist actions call it after they save a change.
 */
package app.goods.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.base.core.AbstractErrorViewModel
import app.core.process.ListModel
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity

/**
 * 商品列表 ViewModel
 */
class GoodsListViewModel3(
    savedStateHandle: SavedStateHandle,
) : AbstractErrorViewModel(savedStateHandle) {

    /**
     * 分页索引
     */
    private var lastId: String? = null

    /**
     * 搜索关键字
     */
    val searchInput = NonNullStringLiveData()

    /**
     * 商品列表 LiveData
     */
    val goodsListLiveData = MutableLiveData<UiModel<ListModel<GoodsListEntity>>>()

    /**
     * 商品 LiveData
     */
    val goodsLiveData = MutableLiveData<UiModel<GoodsListEntity>>()

    /**
     * The inherited loading flag starts off.
     */
    init {
        // 不显示界面加载动画
        loadingState.value = false
    }

    override fun loadData() {
        launchSafely {
            val resp = fetchPage(
                ApiServiceHolder.apiService.getGoodsList(
                    mapOf(
                        "lastId" to lastId,
                        "searchContent" to searchInput.value
                    )
                )
            )
            if (resp.isSuccess) {
                // The cursor moves only on success, so a failed page keeps the old cursor and a
                // retry asks for the same page. An empty list sets the cursor to null.
                lastId = resp.data?.list?.lastOrNull()?.lastId
            }
            // The result is posted whether it succeeded or not, so observers also see error
            // results.
            goodsListLiveData.postValue(resp)
        }
    }

    override fun refresh() {
        // The cursor is cleared before delegating, so the next loadData sends no lastId.
        lastId = null
        super.refresh()
    }

    /**
     * 延迟 500 毫秒后重新获取商品信息
     * @param spuId 商品ID
     */
    fun loadGoodsDetail(spuId: String) {
        launchSafely {
            CoroutineUtils.delayMillis(500L)
            val resp = requestResult(
                ApiServiceHolder.apiService.getGoodsBySpuId(
                    mapOf("spuId" to spuId)
                )
            )
            goodsLiveData.postValue(resp)
        }
    }
}
