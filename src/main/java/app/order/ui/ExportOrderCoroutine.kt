/*
 * Sends an export request with the view model's status, time range and email. It shows a toast
 * only when the result is a success.
 */
package app.order.ui

import androidx.fragment.app.DialogFragment
import app.api.ApiServiceHolder
import app.core.ToastUtils

suspend fun ExportOrderViewModel.exportOrder(dialog: DialogFragment) {
    showLoading("正在导出...")
    val result = requestResult(
        ApiServiceHolder.apiService.exportOrders(
            mapOf(
                "status" to searchKeyword.value,
                "startTime" to startTime,
                "endTime" to endTime,
                "email" to registeredEmail.value
            )
        )
    )
    if (result.isSuccess) {
        ToastUtils.showToast("发送成功")
    }
    // This is reached on a failed result too, so loading is cleared and the dialog is closed even
    // when no toast appears.
    hideLoading()
    dialog.dismiss()
}
