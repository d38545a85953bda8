/*
 * Checks whether the app may post notifications and opens the most specific settings screen the OS
 * version offers for changing that.
 */
package app.combine

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.config.AppContext
import com.ixsalio.android.supplier.App
import java.util.LinkedHashSet

object NotificationUtils {

    /**
     * Fetched once, from App.instance, when the object is first used.
     */
    @JvmField
    val notificationManager: NotificationManager =
        App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val customManagerList: Set<Any> = LinkedHashSet()

    @JvmStatic
    fun isNotificationEnabled() = NotificationManagerCompat.from(App.instance).areNotificationsEnabled()

    @JvmStatic
    fun openNotificationSettings(activity: Activity) {
        // Android 8.0 and up opens the app's notification page; 5.1 and below open general
        // settings; 6.0 to 7.1 open the app details page.
        when {
            SDK_INT >= Build.VERSION_CODES.O -> {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.applicationInfo.uid)
                // Unlike the other branches, this start is not wrapped in try, so an exception
                // here reaches the caller.
                activity.startActivity(intent)
            }
            SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 -> try {
                activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> try {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", AppContext.context.packageName, null)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // If the app details page cannot be started, falls back to the general settings
                // screen; a second failure is only printed.
                try {
                    activity.startActivity(Intent(Settings.ACTION_SETTINGS))
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }
}
