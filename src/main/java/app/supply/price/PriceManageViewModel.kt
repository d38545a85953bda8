package app.supply.price

import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.core.process.IntLiveData

/**
 * 供货价管理
 */
class PriceManageViewModel(savedState: SavedStateHandle) : AppViewModel(savedState) {

    /**
     * Matched by index with tabTitles. "-1" is turned into "1" or "2" by PriceListViewModel.
     */
    val tabFlags = listOf("", "0", "-1", "3")
    val tabTitles = listOf("全部", "待审核", "审核通过", "已拒绝")

    // 数量统计
    val totalCount = IntLiveData()
    val pendingReviewCount = IntLiveData()
    val effectiveCount = IntLiveData()
    val rejectedCount = IntLiveData()

    /** Reloads the counts of every tab (loadPriceCount) in this view model's scope. */
    fun loadCount() {
        launchSafely { loadPriceCount() }
    }
}
