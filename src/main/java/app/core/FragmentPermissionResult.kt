/*
 * Adapts a PermissionX request callback for a Fragment, reporting to onResult whether the one
 * permission is granted by checking it again with the fragment's context.
 */
package app.core

import androidx.fragment.app.Fragment
import app.oss.upload.CoroutineUtils
import com.permissionx.guolindev.callback.RequestCallback

class FragmentPermissionResult(
    private val fragment: Fragment,
    private val onResult: (Boolean) -> Unit,
    private val permission: String
) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // A fragment that is not attached has a null context, and then false is reported.
        fragment.context?.let {
            onResult(CoroutineUtils.isPermissionGranted(it, permission = permission))
        } ?: run {
            onResult(false)
        }
    }
}
