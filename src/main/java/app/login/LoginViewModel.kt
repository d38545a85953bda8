/*
 * Holds the login form's state: the entered credentials, the captcha server status sent with the
 * login request, and the LiveData streams that carry captcha-parameter and login results to
 * observers.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.GTApi1Entity

/**
 * 登录视图模型
 */
class LoginViewModel(state: SavedStateHandle) : AppViewModel(state) {

    //用户名
    val username = NonNullStringLiveData()

    //用户密码
    val password = NonNullStringLiveData()

    //极验无感打码状态
    var gtServerStatus = "0"

    /**
     * 无感打码结果
     */
    val gtResult = MutableLiveData<UiModel<GTApi1Entity>>()

    /**
     * 登录结果
     */
    val loginResult = MutableLiveData<UiModel<Any>>()

    var isPasswordVisible = false
}
