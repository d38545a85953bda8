package app.main.order.ui

import androidx.lifecycle.SavedStateHandle
import app.base.core.BaseViewModel
import app.core.process.IntLiveData

class TabStateViewModel(state: SavedStateHandle) : BaseViewModel(state) {

    /**
     * Starts at tab 0; selectedTab at -1 matches no tab index.
     */
    val tabLiveData = IntLiveData(0)

    var selectedTab = -1
}
