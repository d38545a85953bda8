/*
 * Decides how list view models react to errors: API codes in NetConfig.errorCodes post a
 * bus_force_logout event with the message, codes in ApiServiceHolder.apiCodes pass silently, and
 * any other failure shows a toast.
 */
package app.base.core

import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceHolder
import app.common.ext.CommonExt
import app.core.ToastUtils
import app.core.process.BaseListViewModel
import app.net.config.NetConfig
import com.solbebex.baselib.net.ApiException

abstract class AbstractErrorViewModel(state: SavedStateHandle) : BaseListViewModel(state) {

    override fun onError(t: Throwable) {
        if (t is ApiException) {
            // errorCodes is checked first, so a code that appears in both sets forces a logout
            // rather than being silenced.
            if (NetConfig.errorCodes.contains(t.code)) {
                CommonExt.postEvent("bus_force_logout", t.message)
            } else if (!ApiServiceHolder.apiCodes.contains(t.code)) {
                ToastUtils.showToast(t.message)
            }
        } else {
            // Non-API throwables always toast their message, whatever type they are.
            ToastUtils.showToast(t.message)
        }
    }
}
