/*
 * Keeps the shared App.activities list of live AppCompatActivity instances, and moves
 * App.launchCount up on each start and down on each stop, so it counts activities that are
 * currently started. When an activity is recreated from saved state, the app also opens
 * SplashActivity.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.ui.splash.SplashActivity

/**
 * 统计前台/后台/被回收
 */
class AppLifecycleCallbacks(val app: App) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // A non-null bundle means the activity is being rebuilt from saved state. SplashActivity
        // is started through app, not the activity, so it needs FLAG_ACTIVITY_NEW_TASK. The
        // recreated activity is not finished and is still registered below.
        if (bundle != null) {
            //安卓回收，会带着bundle过来，跳转到splash
            app.startActivity(Intent(activity, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        if (activity is AppCompatActivity) {
            App.activities.add(activity)
        }

    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is AppCompatActivity) {
            if (App.activities.contains(activity)) {
                App.activities.remove(activity)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // This is paired with the decrement in onActivityStopped, so the count rises and falls
        // with each start and stop.
        App.launchCount++
    }

    override fun onActivityStopped(activity: Activity) {
        App.launchCount--
        activity.isChangingConfigurations
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
