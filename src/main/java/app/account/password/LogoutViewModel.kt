package app.account.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.core.BaseViewModel
import app.core.process.UiModel

class LogoutViewModel(state: SavedStateHandle) : BaseViewModel(state) {
    /**
     * Carries the logout call's result, posted from logoutCoroutine.
     */
    val logoutLiveData = MutableLiveData<UiModel<Any>>()

}
