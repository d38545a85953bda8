/*
 * Handles a permission result. On grant it saves the bitmap through SaveBitmapTask in the
 * activity's lifecycle scope, which is cancelled when the activity is destroyed. On denial it
 * reports null to onResult and shows a toast saying storage permission was refused.
 */
package app.core

import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PermissionResultHandler(
    private val activity: AppCompatActivity,
    private val onResult: ((Uri?) -> Unit)?,
    private val bitmap: Bitmap
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            activity.lifecycleScope.launch {
                SaveBitmapTask(activity, bitmap, onResult).run()
            }
        } else {
            onResult?.invoke(null)
            ToastUtils.showToast("您拒绝授予存储写入权限，无法保存图片到相册")
        }
    }
}
