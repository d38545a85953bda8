/*
 * Starts an app update through an installed app store, or else by downloading the APK with the
 * system DownloadManager. startDownload enqueues the file into the app's external downloads
 * directory and schedules a DownloadStatusTask every two seconds on one shared daemon Timer. That
 * task writes the local URI into downloadInfo and installs the file when its MD5 matches.
 * openAppMarket offers a chooser limited to listed store packages and reports whether it launched
 * one.
 */
package app.ui.dialog

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.repository.entity.AppUpdateEntity
import java.io.File
import java.util.Timer
import kotlin.jvm.internal.Ref

class AppUpdateManager(val activity: AppCompatActivity) {

    /**
     * Replaced on every startDownload call, even when the APK URL is empty, so it only reflects
     * the latest attempt.
     */
    var downloadInfo: ValueHolder? = null

    companion object {

        /**
         * 开始下载最新安装包
         */
        @JvmStatic
        fun startDownload(updateManager: AppUpdateManager, entity: AppUpdateEntity) {
            updateManager.downloadInfo = ValueHolder()
            // An empty apkUrl skips the download entirely and leaves an empty holder with no
            // polling task.
            if (entity.apkUrl.isNotEmpty()) {
                val downloadInfo = updateManager.downloadInfo!!
                // The file lands at <external downloads dir>/apk/<versionName>.apk; for example,
                // version 2.3.0 gives apk/2.3.0.apk.
                val filePathName = "/apk/${entity.versionName}.apk"
                val downloadUrl = entity.apkUrl
                val apkMd5 = entity.apkCode
                val fileDescription = "正在下载最新版"
                val fileTitle = App.instance.getString(R.string.app_name)
                val manager =
                    App.instance.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The task gets this holder rather than the id itself, because the id only exists
                // after enqueue. The task is scheduled after that, so its first query already sees
                // the real id.
                val downloadIdRef: Ref.LongRef = Ref.LongRef()
                val downloadTask =
                    DownloadStatusTask(manager, downloadIdRef, downloadInfo, apkMd5)
                val file =
                    File(
                        App.instance
                            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                        filePathName,
                    )
                file.delete()
                val request = DownloadManager.Request(Uri.parse(downloadUrl))
                request.setDestinationInExternalFilesDir(
                    App.instance,
                    Environment.DIRECTORY_DOWNLOADS,
                    filePathName,
                )
                request.setTitle(fileTitle)
                request.setDescription(fileDescription)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                downloadIdRef.element = manager.enqueue(request)
                try {
                    // The first download creates a daemon timer and later ones reuse it. A delay
                    // of 0 gives an immediate first poll, then one poll every 2000 ms.
                    val timer = downloadTimer ?: Timer(true).also { downloadTimer = it }
                    timer.schedule(downloadTask, 0L, 2000L)
                } catch (ex: Exception) {
                    // If scheduling throws, the task is cancelled so it never runs, and the next
                    // download gets a new timer.
                    downloadTask.cancel()
                    downloadTimer = null
                    ex.printStackTrace()
                }
            }
        }

        /**
         * 升级应用
         */
        @JvmStatic
        fun openAppMarket(activity: Activity): Boolean {
            try {
                val uri: Uri = Uri.parse("market://details?id=" + activity.packageName)
                val goMarket = Intent(Intent.ACTION_VIEW, uri)
                val targetIntents: MutableList<Intent> = mutableListOf()
                // Only resolved activities whose package is in MARKET_PACKAGES are kept, so a
                // store that is not on the list never appears.
                for (resolveInfo in activity.packageManager
                    .queryIntentActivities(goMarket, PackageManager.MATCH_DEFAULT_ONLY)) {
                    val activityInfo = resolveInfo.activityInfo
                    if (MARKET_PACKAGES.contains(activityInfo.packageName)) {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage(activityInfo.packageName)
                        targetIntents.add(intent)
                    }
                }
                if (targetIntents.size > 0) {
                    // The first intent becomes the chooser's main target and the rest go into
                    // EXTRA_INITIAL_INTENTS. For example, three matches give one target plus two
                    // extra entries.
                    val chooserIntent = Intent.createChooser(targetIntents.removeAt(0), "请选择您常用的应用市场")
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toTypedArray())
                    activity.startActivity(chooserIntent)
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // False means no listed store matched or the launch threw, and UpdateClickListener
            // then falls back to startDownload.
            return false
        }

        // One timer thread is shared by all download polls.
        private var downloadTimer: Timer? = null

        private val MARKET_PACKAGES = listOf(
            "com.android.vending" /*Google Play*/,
            "com.xiaomi.market" /*Xiaomi App Store*/,
            "com.meizu.mstore" /*Meizu App Store*/,
            "com.oppo.market" /*OPPO Market*/,
            "com.huawei.appmarket" /*中国的华为应用库*/,
            "com.bbk.appstore" /*VIVo App Store*/,
            "com.qihoo.appstore" /*360 App Store*/,
            "com.tencent.android.qqdownloader" /*应用宝*/
        )
    }
}
