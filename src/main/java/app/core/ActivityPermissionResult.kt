/*
 * Bridges a PermissionX request callback to a Boolean lambda for one permission of a
 * FragmentActivity.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import app.oss.upload.CoroutineUtils
import com.permissionx.guolindev.callback.RequestCallback

class ActivityPermissionResult(
    private val onResult: (Boolean) -> Unit,
    private val activity: FragmentActivity,
    private val permission: String
) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
           // The granted and denied lists passed in are ignored, and the result comes from a fresh
           // check of the one permission.
           onResult(CoroutineUtils.isPermissionGranted(activity, permission = permission))
    }
}
