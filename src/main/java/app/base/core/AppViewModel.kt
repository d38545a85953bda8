/*
 * Gives ordinary view models the same error routing as the list variant: forced logout for
 * NetConfig.errorCodes, silence for ApiServiceHolder.apiCodes, and a toast for everything else.
 */
package app.base.core

import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.common.ext.CommonExt
import app.core.ToastUtils
import app.net.config.NetConfig
import com.solbebex.baselib.net.ApiException

open class AppViewModel(state: SavedStateHandle) : app.core.process.BaseViewModel(state) {

    override fun onError(t: Throwable) {
        if (t is ApiException) {
            // Logout codes take priority over the silent set because this branch runs first.
            if (NetConfig.errorCodes.contains(t.code)) {
                CommonExt.postEvent("bus_force_logout", t.message)
            } else if (!ApiServiceHolder.apiCodes.contains(t.code)) {
                ToastUtils.showToast(t.message)
            }
        } else {
            ToastUtils.showToast(t.message)
        }
    }
}
