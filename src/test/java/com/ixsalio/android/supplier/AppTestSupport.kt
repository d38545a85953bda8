package com.ixsalio.android.supplier

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.core.SpHelper
import backend.Store
import com.ixsalio.android.supplier.ui.main.MainActivity
import backend.BackendServer
import com.ixsalio.android.supplier.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in, started once per JVM; the app's server setting is pointed at it. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start().also { System.setProperty(App.BASE_URL_PROPERTY, it.baseUrl()) }
    }
}

/**
 * Base of the tests that run the app: the backend stand-in is up, and the app's server setting
 * points at it, before the first Application is created.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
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

/** Fills the login screen that [main] shows and logs in, then waits for the home page. */
fun MainActivity.logIn(user: String = Store.USERNAME, password: String = Store.PASSWORD) {
    waitUntil { findViewById<View>(R.id.et_username) != null }
    findViewById<EditText>(R.id.et_username).setText(user)
    findViewById<EditText>(R.id.et_password).setText(password)
    findViewById<View>(R.id.tv_login).performClick()
    waitUntil { navController.currentDestination?.id == R.id.homePageFragment && SpHelper.getString("sp_key_token", "").isNotEmpty() }
    idle(300)
}

/** From the app's start (consent already given) to the home page, logged in. */
fun startLoggedIn(): MainActivity {
    SpHelper.kv.clearAll()   // the store outlives a test (SpHelper is a singleton): start logged out
    SpHelper.put("sp_key_first_open", false)
    return launchApp().follow(MainActivity::class.java).apply { logIn() }
}

/** The screen the navigation host shows now. */
fun MainActivity.page(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!.childFragmentManager.primaryNavigationFragment

/** Waits until the navigation host shows a [T] with its view, and returns it. */
inline fun <reified T : Fragment> MainActivity.await(): T {
    waitUntil { page() is T && page()!!.view != null }
    idle(300)
    return page() as T
}

/** Presses back, as the system back button does. */
fun MainActivity.back() {
    onBackPressedDispatcher.onBackPressed()
    idle(300)
}
