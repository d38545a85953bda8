package app.main.order.ui

import androidx.lifecycle.Observer
import app.ui.binding.HomeBinding

class RefreshStateObserver2(private val fragment: HomePageFragment) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        (fragment.binding as HomeBinding).swipeRefresh.isRefreshing = it
    }
}
