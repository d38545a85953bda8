/*
 * Loads the four goods counts from the API and exposes each through its own IntLiveData, next to
 * fixed tab keys and titles that pair up by index.
 */
package app.main.order.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.base.core.AppViewModel
import app.core.process.IntLiveData
import kotlinx.coroutines.launch

class GoodsCountViewModel(state: SavedStateHandle) : AppViewModel(state) {

    val tabKeys = listOf("", "1", "2", "3")
    val tabTitles = listOf("全部", "出售中", "仓库中", "已售完")

    val totalCountLive = IntLiveData()
    val onSaleCountLive = IntLiveData()
    val offSaleCountLive = IntLiveData()
    val soldOutCountLive = IntLiveData()

    /**
     * Starts at -1, outside the 0..3 index range of the tab lists.
     */
    var selectedTab: Int = -1

    fun loadGoodsCounts() {
        viewModelScope.launch {
            val result = requestResult(ApiServiceHolder.apiService.getGoodsCount())
            // On a failed result or null data nothing is posted, so observers keep the previous
            // counts.
            if (result.isSuccess) {
                result.data?.let { data ->
                    totalCountLive.postValue(data.totalCount)
                    onSaleCountLive.postValue(data.onSaleCount)
                    offSaleCountLive.postValue(data.offSaleCount)
                    soldOutCountLive.postValue(data.soldOutCount)
                }
            }
        }
    }
}
