/*
 * Writes the bitmap to the gallery on the IO dispatcher under "YT_" plus the current millisecond
 * time. Then, back on the caller's context, it calls onSaved with the Uri or null and shows a
 * success toast only when a Uri came back.
 */
package app.core

import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBitmapCoroutine(
    private val activity: AppCompatActivity,
    private val bitmap: Bitmap,
    private val onSaved: ((Uri?) -> Unit)?
) {
    suspend fun run() {
        val imageName = "YT_${System.currentTimeMillis()}"
        val savedUri = withContext(Dispatchers.IO) {
            MediaStoreInserter(activity, imageName, bitmap).insert()
        }
        onSaved?.invoke(savedUri)
        if (savedUri != null) ToastUtils.showToast("图片保存成功")
    }
}
