package app.core.process

import androidx.lifecycle.SavedStateHandle
import com.solbebex.baselib.net.entity.BaseEntity
import com.solbebex.baselib.net.entity.BaseListEntity
import retrofit2.Call

abstract class BaseListViewModel(state: SavedStateHandle) : BaseViewModel(state) {

    var totalPages = 0
        private set
    var currentPage = 1
        protected set

    /**
     * 加载分页数据
     *
     * @param apiRequest 分页数据请求
     * @return 包装后的分页数据
     */
    protected suspend fun <T> fetchPage(apiRequest: Call<BaseEntity<BaseListEntity<T>>>): UiModel<ListModel<T>> {
        // Captures the requested page, so the ListModel and the increment use it. currentPage
        // advances only when the request succeeds; for example, page 3 failing leaves currentPage at
        // 3.
        val cur = currentPage
        // 发起请求
        val result = requestResult(apiRequest)
        // A null entity yields an empty list with hasNext false for the requested page.
        val data = result.data?.let { ListModel(cur, it.hasNext, it.list) } ?: ListModel(cur, false, arrayListOf())
        // 已经兼容部分数据结构为null的情况
        if (result.isSuccess) {
            // Updated only on success. A failed request keeps the previous total.
            totalPages = result.data?.total ?: 0
            // 页数+1
            currentPage = cur + 1
        }
        // 停止刷新动画
        loadingState.postValue(false)
        return UiModel(result.status, result.message, data, result.code)
    }

    /** 刷新数据，重置分页索引，执行核心数据加载逻辑 */
    open fun refresh() {
        loadingState.postValue(true)
        // Reset before loadData so the next fetchPage asks for page 1.
        currentPage = 1
        loadData()
    }

    /** 加载数据，请在子类实现，里面仅调用核心数据加载逻辑即可 */
    abstract fun loadData()
}
