/*
 * Supplies the goods class tree. The tree is cached in a companion list that all instances share,
 * so only the first instance to find the cache empty loads it over the network.
 */
package app.goods.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.core.AppViewModel
import app.core.process.UiModel
import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.repository.entity.GoodsClassEntity
import kotlinx.coroutines.launch

class GoodsClassViewModel(state: SavedStateHandle) : AppViewModel(state) {
    companion object {
        /**
         * This is a process-wide cache that LoadGoodsClassesSuspend fills.
         */
        val goodsClasses: MutableList<GoodsClassEntity> = mutableListOf()
    }

    val resultLiveData: MutableLiveData<UiModel<Any>> = MutableLiveData()

    init {
        if (goodsClasses.isEmpty()) viewModelScope.launch { LoadGoodsClassesSuspend(this@GoodsClassViewModel).invoke() } else {
            // A cache hit posts the same success model that a finished load posts, so observers
            // cannot tell the two paths apart.
            resultLiveData.postValue(UiModel(UiStatus.SUCCESS, null, Any()))
        }
    }
}
