package app.account.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.base.core.BaseViewModel
import app.core.ToastUtils
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import app.oss.upload.launchTask
import app.oss.upload.model

class PasswordViewModel(state: SavedStateHandle) : BaseViewModel(state) {
    var isBusy: Boolean = false
    var isReady: Boolean = false
    val oldPassword = NonNullStringLiveData()
    val newPassword = NonNullStringLiveData()
    val confirmPassword = NonNullStringLiveData()

    val resultLiveData = MutableLiveData<UiModel<Any>>()


    /**
     * Checks run in order and stop at the first failure with its own toast, so only one message
     * shows.
     */
    fun changePassword() {
        if (oldPassword.value.isNullOrEmpty()) {
            ToastUtils.show("请输入原密码")
            return
        }
        if (newPassword.value.isNullOrEmpty()) {
            ToastUtils.show("请输入新密码")
            return
        }
        if (confirmPassword.value.isNullOrEmpty()) {
            ToastUtils.show("请再次输入新密码")
            return
        }
        // Length counts characters: "abc12" (5) is rejected and "abc123" (6) passes.
        if (newPassword.value!!.length !in 6..20) {
            ToastUtils.show("新密码长度请控制在6-20位")
            return
        }
        val pattern1 = "[0-9]"
        val containsDigit = Regex(pattern1).containsMatchIn(newPassword.value)
        val pattern2 = "[a-zA-Z]"
        val containsLetter = Regex(pattern2).containsMatchIn(newPassword.value)
        // Requires both a digit and an ASCII letter; "123456" and "abcdef" both fail.
        if (!containsDigit || !containsLetter) {
            ToastUtils.show("密码需要字母以及数字组合，请重新输入")
            return
        }
        if (oldPassword.value == newPassword.value) {
            ToastUtils.show("新旧密码相同，请重新输入")
            return
        }
        if (newPassword.value != confirmPassword.value) {
            ToastUtils.show("两次输入的新密码不一致，请重新输入")
            return
        }

        viewModelScope.launchTask {
            showLoading("正在修改密码...")
            val call = ApiServiceHolder.apiService.modifyPassword(
                mapOf(
                    "oldPassword" to oldPassword.value,
                    "password" to newPassword.value
                )
            )
            val newResult = requestResult(call)
            if (newResult.isSuccess()) {
                hideLoading()
                ToastUtils.show("密码修改成功")

            }

            // Posted on success and failure alike, so observers handle error codes such as 1005.
            resultLiveData.postValue(newResult.model(Any()))

        }
    }
}
