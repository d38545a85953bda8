/*
 * Publishes the load status for the brand list screen, while the brand data lives in companion
 * lists shared by every instance, so once they are filled, later instances reuse them without a
 * request.
 */
package app.goods.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.core.AppViewModel
import app.core.process.UiModel
import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.repository.entity.BrandListEntity
import kotlinx.coroutines.launch

class BrandListViewModel(
	state: SavedStateHandle
) : AppViewModel(state) {

	/**
	 * Filled by BrandLoader and shared across all instances of this view model.
	 */
	companion object {
		val brandList = mutableListOf<BrandListEntity.BrandEntity>()
		val initialList = mutableListOf<String>()
	}

	val statusLiveData = MutableLiveData<UiModel<Any>>()

	init {
		// An empty cache starts a network load; otherwise success is posted at once so observers
		// go on with the cached brands.
		if (brandList.isEmpty()) {
			viewModelScope.launch { BrandLoader.load(this@BrandListViewModel) }
		} else {
			statusLiveData.postValue(UiModel(UiStatus.SUCCESS, null, Any()))
		}
	}
}
