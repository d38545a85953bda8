package app.main.order.ui

import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.core.process.IntLiveData

class OrderViewModel(state: SavedStateHandle): AppViewModel(state) {

    /**
     * Parallel lists: the same index gives a tab's code and its name. The observers rely on
     * positions 0, 1 and 3.
     */
    val statusCodes = listOf("", "20", "30", "0")
    val statusNames = listOf("全部", "未发货", "已发货", "已关闭")

    val totalCountLiveData = IntLiveData()

    val payedCountLiveData = IntLiveData()

    val shippedCountLiveData = IntLiveData()

    val canceledCountLiveData = IntLiveData()

    /** Reloads the four tab counts; each tab's refresh and the empty page's reload call this. */
    fun loadOrderCount() {
        launchSafely { OrderCountLoader(this@OrderViewModel).load() }
    }
}
