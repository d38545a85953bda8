/*
 * Runs the logout request under a loading indicator and posts its result to logoutLiveData.
 */
package app.account.password

import app.api.ApiServiceHolder

suspend fun LogoutViewModel.logoutCoroutine() {
    showLoading("正在登出...")
    val call = ApiServiceHolder.apiService.logout()
    val newResult = requestResult(call)
    logoutLiveData.postValue(newResult)

    hideLoading()
}
