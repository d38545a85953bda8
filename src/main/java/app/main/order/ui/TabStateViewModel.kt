package app.main.order.ui

import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.core.process.IntLiveData

class TabStateViewModel(state: SavedStateHandle) : AppViewModel(state) {

    /**
     * Starts at tab 0; selectedTab at -1 matches no tab index.
     */
    val tabLiveData = IntLiveData(0)

    var selectedTab = -1
}
