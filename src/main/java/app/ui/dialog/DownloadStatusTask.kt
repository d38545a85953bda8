/*
 * Polls one DownloadManager entry on a timer and, once it succeeds, checks the file's MD5 against
 * the expected value before launching the package installer. Each run queries the id held in
 * downloadIdRef and stores the entry's local URI in downloadInfo. The task cancels itself on
 * success or failure, so a finished download is handled once, while any other status leaves it
 * scheduled for the next tick.
 */
package app.ui.dialog

import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.core.ReportException
import app.core.ToastUtils
import app.core.FileUtils
import com.tencent.bugly.crashreport.CrashReport
import com.ixsalio.android.supplier.App
import java.io.File
import java.net.URI
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class DownloadStatusTask(
    private val downloadManager: DownloadManager,
    private val downloadIdRef: Ref.LongRef,
    private val downloadInfo: ValueHolder,
    private val expectedMd5: String,
) : TimerTask() {
    override fun run() {
        var cursor: Cursor?
        cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadIdRef.element))
        // A null or empty result ends this tick without cancelling, so polling goes on.
        if (cursor == null || !cursor.moveToFirst()) {
            cursor?.close()
            return
        }
        val totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))//总大小
        downloadInfo.value = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
        val writeSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))//写入容量
        cursor.close()
        // 下载完毕
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            cancel()
            try {
                if (downloadInfo.value != null) {
                    val uri = URI(downloadInfo.value!!)
                    val file = File(uri)
                    val md5 = FileUtils.fileMd5(file)
                    // A digest whose length is not 32 is only reported to the crash service; the
                    // comparison below still decides the outcome.
                    if (md5.length != 32) {
                        CrashReport.postCatchedException(
                            ReportException(
                                desc = "APP更新接口参数错误",
                                t = Exception("升级包的MD5值不是32位:${md5}")
                            )
                        )
                    }
                    // Letter case is ignored, so hashes that differ only in upper or lower case
                    // still match.
                    if (md5.equals(expectedMd5, ignoreCase = true)) {
                        App.instance.startActivity(Intent().apply {
                            action = Intent.ACTION_INSTALL_PACKAGE
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(
                                    App.instance,
                                    "com.ixsalio.android.supplier.provider", file
                                );
                            } else {
                                Uri.fromFile(file)
                            }
                            setDataAndType(uri, "application/vnd.android.package-archive")
                        })
                        return
                    }
                }
                // Reached when the local URI is null or the MD5 differs. An exception instead is
                // only reported, with no toast.
                ToastUtils.showToast("安装包下载失败，请重试")
            } catch (ex: Exception) {
                CrashReport.postCatchedException(
                    ReportException(
                        desc = "升级包安装失败",
                        t = ex
                    )
                )
            }
            // 下载失败
        } else if (status == DownloadManager.STATUS_FAILED) {
            cancel()
        }
    }
}
