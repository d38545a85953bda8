package app.main.order.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.base.core.AppViewModel
import app.core.SpHelper
import app.core.process.IntLiveData
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import app.core.EmailUtils
import com.ixsalio.android.supplier.repository.entity.AppUpdateEntity
import kotlinx.coroutines.launch

class UserCenterViewModel(state: SavedStateHandle) : AppViewModel(state) {

    val appUpdateLiveData = MutableLiveData<UiModel<AppUpdateEntity>>()

    /**
     * Both preferences are read once, at construction; later stored changes are not picked up
     * here.
     */
    val avatarPref = NonNullStringLiveData(SpHelper.get("sp_key_user_avatar", ""))

    val userNamePref = NonNullStringLiveData(SpHelper.get("sp_key_user_name", ""))

    val messageCountLiveData = NonNullStringLiveData()

    val pendingCountState = IntLiveData(0)

    /** Asks, a second later, whether a newer version exists; the answer goes to appUpdateLiveData. */
    fun fetchAndPost() {
        launchSafely { FetchAndPostCoroutine(this@UserCenterViewModel).fetchAndPost() }
    }

    /** Marks the pushed message read (its order's detail opens meanwhile). */
    fun requestOrderId(messageId: String) {
        launchSafely { OrderIdRequestCoroutine(this@UserCenterViewModel, messageId).request() }
    }

    fun loadMessageCount() {
        // With no stored token, no request is sent and messageCountLiveData keeps its previous
        // value.
        if (SpHelper.get("sp_key_token", "").isNotEmpty()) {
            // Runs in viewModelScope, so it is cancelled when the view model is cleared.
            viewModelScope.launch {
                val request = ApiServiceHolder.apiService.getUnreadMessageCount()
                requestResult(request).also {
                    if (it.isSuccess) {
                        it.data?.run {
                            // Badge text: hidden at zero, capped at "99+"
                            val count = when {
                                // For example, "0" gives "", "42" stays "42" and "150" becomes
                                // "99+".
                                EmailUtils.parseIntOrDefault(nums) == 0 -> ""
                                EmailUtils.parseIntOrDefault(nums) <= 99 -> nums
                                else -> "99+"
                            }
                            messageCountLiveData.postValue(count)
                        }
                    }
                }
            }
        }
    }
}
