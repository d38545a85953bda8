/*
 * Holds message list state: loadData requests the page numbered currentPage inside launchSafely
 * and posts the result to messages, while unreadCount carries a row position that
 * MarkMessageReadCoroutine posts after a mark-read call.
 */
package app.main.order.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.base.core.AbstractErrorViewModel
import app.core.process.ListModel
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.MyMsgEntity

class MessageViewModel(state: SavedStateHandle) : AbstractErrorViewModel(state) {

    val messages = MutableLiveData<UiModel<ListModel<MyMsgEntity>>>()

    val unreadCount = MutableLiveData<UiModel<Int>>()

    val operationResult = MutableLiveData<UiModel<Any>>()

    override fun loadData() {
        launchSafely {
            messages.postValue(fetchPage(
                ApiServiceHolder.apiService.getMessageList(mapOf("pageNum" to currentPage))
            ))
        }
    }
}
