/*
 * Inserts a new MediaStore image entry named imageName with PNG type, then writes the bitmap into
 * it. Returns the entry's Uri, or null when the insert fails; the Uri is returned even if no
 * output stream opens.
 */
package app.core

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

class MediaStoreInserter(
    private val context: Context,
    private val imageName: String,
    private val bitmap: Bitmap
) {
    fun insert(): Uri? {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName)
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
            // DATE_MODIFIED is in seconds while DATE_TAKEN below is in milliseconds.
            put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
            }
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        uri?.let {
            context.contentResolver.openOutputStream(it)?.let { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 95, stream)
                stream.close()
            }
        }
        return uri
    }
}
