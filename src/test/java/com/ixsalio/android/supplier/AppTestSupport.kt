package com.ixsalio.android.supplier

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.ixsalio.android.supplier.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in, started once per JVM; the app's server setting is pointed at it. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start().also { System.setProperty(App.BASE_URL_PROPERTY, it.baseUrl()) }
    }
}

/** Starts the app as Android's launcher does. */
fun launchApp(): SplashActivity {
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
}

/** Starts the activity that this one asked for, as Android would, after checking which it is. */
fun <T : Activity> Activity.follow(cls: Class<T>): T {
    idle()
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(cls.name, intent?.component?.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Runs what is due on the main thread, `millis` of clock time ahead. */
fun idle(millis: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** Lets the main thread run until [done] holds, while requests finish on their own threads. */
fun waitUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idle(50)
        Thread.sleep(20)
    }
}
