package app.main.order.ui

import androidx.lifecycle.SavedStateHandle
import app.base.core.BaseViewModel
import app.core.process.IntLiveData

class OrderViewModel(state: SavedStateHandle): BaseViewModel(state) {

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
}
