/*
 * Copies an image from a content Uri into the cache and returns it unchanged when it is a GIF or
 * already within maxSizeKb. Otherwise it compresses it to a JPEG in the cache directory with the
 * Compressor library. Any exception is printed and yields null.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.oss.upload.CoroutineUtils
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.DestinationConstraint
import id.zelory.compressor.constraint.FormatConstraint
import id.zelory.compressor.constraint.ResolutionConstraint
import id.zelory.compressor.constraint.SizeConstraint
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.util.Locale

class CompressTask(
    private val uri: Uri,
    private val maxSizeKb: Long,
    private val context: Context,
    private val maxWidth: Int,
    private val maxHeight: Int
) {
    suspend fun run(): File? {
        return try {
            val mimeType = CoroutineUtils.fileExtension(uri) ?: "jpeg"
            // Every type other than "gif" maps to "jpeg", so a "png" source is named and written
            // as JPEG.
            val extension = mimeType.lowercase(Locale.getDefault()).let { if (it == "gif") "gif" else "jpeg" }
            // With maxSizeKb 200 the name looks like "<id>-200.jpeg", placed in the cache
            // directory.
            val fileName = "${FileUtils.generateUniqueId()}-${maxSizeKb}.${extension}"

            val outputFile = File(FileUtils.cacheDirectory, fileName)
            // Clears an earlier file at the destination path before the compressor writes to it.
            if (outputFile.exists()) {
                outputFile.delete()
            }

            val sourceFile = CoroutineUtils.copyToCache(context, uri)
            if (sourceFile == null) {
                ToastUtils.showToast("图片不存在")
                return null
            }

            // GIFs are returned as copied and never reach the JPEG compression below.
            if (extension == "gif") return sourceFile

            val originalSize = sourceFile.length()
            // For maxSizeKb 200 the limit is 204800 bytes, so a 150 KB copy is returned as is.
            val targetBytes = maxSizeKb * 1024
            if (originalSize <= targetBytes) {
                return sourceFile
            }

            // Constraints: destination file, optional resolution, JPEG format, target size
            val compressionPatch: Compression.() -> Unit = {
                constraint(DestinationConstraint(File(FileUtils.cacheDirectory, fileName)))
                if (maxWidth > 0 && maxHeight > 0) {
                    // Applied only when both bounds are positive; zero or a negative value on
                    // either side skips resizing.
                    constraint(ResolutionConstraint(maxWidth, maxHeight))
                }
                constraint(FormatConstraint(Bitmap.CompressFormat.JPEG))
                constraint(SizeConstraint(maxSizeKb * 1024, 10, 100, 1))
            }
            // Returns the compressed file written to the destination named above.
            Compressor.compress(context, sourceFile, Dispatchers.IO, compressionPatch)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
