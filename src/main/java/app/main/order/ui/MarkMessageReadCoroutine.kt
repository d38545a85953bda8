package app.main.order.ui

import app.api.ApiServiceHolder
import app.core.process.withData
import com.ixsalio.android.supplier.repository.entity.MyMsgEntity

class MarkMessageReadCoroutine(
    private val viewModel: MessageViewModel,
    private val message: MyMsgEntity,
    private val position: Int
) {

    suspend operator fun invoke(): Unit {
        viewModel.requestResult(
            ApiServiceHolder.apiService.markMessageRead(
                mapOf("id" to message.id)
            )
        ).run {
            // readStatus changes only on success, but the position is posted either way, so the
            // row is rebound. (Inside run, a bare message would be the result's message.)
            if (isSuccess) {
                this@MarkMessageReadCoroutine.message.readStatus = true
            }
            viewModel.unreadCount.postValue(withData(position))
        }
    }
}
