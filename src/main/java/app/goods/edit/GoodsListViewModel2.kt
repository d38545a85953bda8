/*
 * Loads goods one page per loadData call, filtered by the selected status label and continued from
 * the stored lastId cursor, and posts each result to goodsList. lastId changes only after a
 * successful page, and refresh clears it so the next request starts again from the first page. The
 * filter and cursor are plain shared state read when each request is built.
 */
package app.goods.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.base.core.AbstractErrorViewModel
import app.combine.PopMenuEntity
import app.core.process.ListModel
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity

//加载商品列表数据
class GoodsListViewModel2(state: SavedStateHandle) : AbstractErrorViewModel(state) {

    //商品状态过滤器
    val statusFilter = NonNullStringLiveData("")
    /**
     * Codes match the statusLabel values the adapters tint: empty for all, "1" on sale, "2" in
     * warehouse, "3" sold out. The empty code is also statusFilter's initial value.
     */
    val statusOptions =
        mutableListOf<PopMenuEntity>(
            PopMenuEntity("", "全部"),
            PopMenuEntity("1", "出售中"),
            PopMenuEntity("2", "仓库中"),
            PopMenuEntity("3", "已售完"),
        )

    //最后一个item的lastId，传递给服务器用于分页
    var lastId: String? = null

    //商品列表数据
    val goodsList = MutableLiveData<UiModel<ListModel<GoodsListEntity>>>()

    val suggestions = MutableLiveData<UiModel<List<String>>>()

    val tags = MutableLiveData<UiModel<List<String>>>()


    override fun loadData() {
        launchSafely {

            // Both keys are always sent. lastId is null for the first page.
            val response = ApiServiceHolder.apiService.getGoodsList(
                mapOf(
                    "lastId" to lastId, "statusLabel" to statusFilter.value
                )
            )

            val result = fetchPage(response)
            //如果请求成功，记录下最后一个lastId
            if (result.isSuccess) {
                // The cursor comes from the last item of the page. An empty or missing list sets
                // it back to null.
                lastId =
                    result.data?.list?.lastOrNull()?.lastId

            }

            // Posted whether or not the request succeeded, so observers also receive failures.
            goodsList.postValue(result)

        }
    }

    override fun refresh() {
        //刷新之前重置ID
        lastId = null
        // Cleared before super.refresh() runs, so any load it triggers sends no lastId.
        super.refresh()
    }
}
