/*
 * Owns logoutLiveData and starts logoutCoroutine, which posts the request's result there for a UI
 * observer.
 */
package app.account.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.core.process.UiModel

class LogoutViewModel(state: SavedStateHandle) : AppViewModel(state) {
    /**
     * Stays empty until a logout request finishes.
     */
    val logoutLiveData = MutableLiveData<UiModel<Any>>()

    /** Calls logout (logoutCoroutine) in this view model's scope. */
    fun logout() {
        launchSafely { logoutCoroutine() }
    }
}
