package app.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.oss.upload.fileExtension
import app.oss.upload.uriToFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

class CompressTask(
    private val uri: Uri,
    private val maxSizeKb: Long,
    private val context: Context,
    private val maxWidth: Int,
    private val maxHeight: Int
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): File? {
        return try {
            val mimeType = fileExtension(uri) ?: "jpeg"
            // Every type other than gif is written as jpeg.
            val extension = mimeType.lowercase(Locale.getDefault()).let { if (it == "gif") "gif" else "jpeg" }
            val fileName = "${FileUtils.generateUniqueId()}-${maxSizeKb}.${extension}"

            val outputFile = File(FileUtils.getCacheDirectory(), fileName)
            // Delete any leftover file with this name so the compressor writes a fresh result.
            if (outputFile.exists()) {
                outputFile.delete()
            }

            val sourceFile = uriToFile(context, uri)
            if (sourceFile == null) {
                ToastUtils.showToast("图片不存在")
                return null
            }

            // GIFs skip the size and resolution limits and come back as the original file.
            if (extension == "gif") return sourceFile

            val originalSize = sourceFile.length()
            // Example: maxSizeKb 200 gives 204800 bytes; a source at or under that size is
            // returned unchanged.
            val targetBytes = maxSizeKb * 1024
            if (originalSize <= targetBytes) {
                return sourceFile
            }

            // Constraints: destination file, optional resolution, JPEG format, target size
            val compressionPatch: m.a.a.e.a.() -> Unit = {
                a.add(m.a.a.e.d(File(FileUtils.getCacheDirectory(), fileName)))
                if (maxWidth > 0 && maxHeight > 0) {
                    a.add(m.a.a.e.f(maxWidth, maxHeight))
                }
                a.add(m.a.a.e.e(Bitmap.CompressFormat.JPEG))
                a.add(m.a.a.e.g(maxSizeKb * 1024, 10, 100, 1))
            }
            withContext(
                Dispatchers.IO,
                m.a.a.b(compressionPatch, context, sourceFile, null) as suspend CoroutineScope.() -> File
            )
        } catch (e: Exception) {
            // Any failure, including during compression, makes run return null instead of
            // throwing.
            e.printStackTrace()
            null
        }
    }
}
