/*
 * Validates the old, new and confirmed passwords in a fixed order, toasting the first problem
 * found and stopping there. Only when every check passes does it send the update request and post
 * the result to resultLiveData for the screen's observer.
 */
package app.account.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.base.core.AppViewModel
import app.core.ToastUtils
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import app.core.process.withData

class PasswordViewModel(state: SavedStateHandle) : AppViewModel(state) {
    var passwordVisible: Boolean = false
    var confirmPasswordVisible: Boolean = false
    @JvmField val oldPassword = NonNullStringLiveData()
    @JvmField val newPassword = NonNullStringLiveData()
    @JvmField val confirmPassword = NonNullStringLiveData()

    val resultLiveData = MutableLiveData<UiModel<Any>>()


    fun changePassword() {
        if (oldPassword.value.isNullOrEmpty()) {
            ToastUtils.showToast("请输入原密码")
            return
        }
        if (newPassword.value.isNullOrEmpty()) {
            ToastUtils.showToast("请输入新密码")
            return
        }
        if (confirmPassword.value.isNullOrEmpty()) {
            ToastUtils.showToast("请再次输入新密码")
            return
        }
        // The range is inclusive: a 5-character password is rejected, while 6 and 20 characters
        // pass.
        if (newPassword.value!!.length !in 6..20) {
            ToastUtils.showToast("新密码长度请控制在6-20位")
            return
        }
        // Each character class needs one match anywhere in the string: "abc123" passes, "abcdef"
        // fails the digit check, and only ASCII letters count.
        val pattern1 = "[0-9]"
        val containsDigit = Regex(pattern1).containsMatchIn(newPassword.value)
        val pattern2 = "[a-zA-Z]"
        val containsLetter = Regex(pattern2).containsMatchIn(newPassword.value)
        if (!containsDigit || !containsLetter) {
            ToastUtils.showToast("密码需要字母以及数字组合，请重新输入")
            return
        }
        // This runs after the format checks, so an invalid new password reports its format problem
        // first.
        if (oldPassword.value == newPassword.value) {
            ToastUtils.showToast("新旧密码相同，请重新输入")
            return
        }
        if (newPassword.value != confirmPassword.value) {
            ToastUtils.showToast("两次输入的新密码不一致，请重新输入")
            return
        }

        launchSafely {
            showLoading("正在修改密码...")
            val call = ApiServiceHolder.apiService.updatePassword(
                mapOf(
                    "oldPassword" to oldPassword.value,
                    "password" to newPassword.value
                )
            )
            val newResult = requestResult(call)
            if (newResult.isSuccess) {
                hideLoading()
                ToastUtils.showToast("密码修改成功")

            }

            // The result is posted on success and failure alike, with its data replaced by a new
            // Any(); postValue may be called off the main thread.
            resultLiveData.postValue(newResult.withData(Any()))

        }
    }
}
