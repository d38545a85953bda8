/*
 * Groups app-wide helpers built on AppContext.context: one shared Toast created on first use,
 * screen size and status bar height, network connectivity, hiding the keyboard, and copying to the
 * clipboard. showToast drops null or empty text and posts a ShortToastTask to the main looper, so
 * callers on any thread end up showing it on the main thread.
 */
package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.config.AppContext

object ToastUtils {
    /**
     * SYNCHRONIZED ensures that threads racing on first access still create only one Toast.
     */
    val toastLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Toast.makeText(AppContext.context, "", Toast.LENGTH_SHORT)
    }

    /**
     * Read fresh from the display metrics on every access.
     */
    val screenHeight: Int
        get() = AppContext.context.resources.displayMetrics.heightPixels

    val screenWidth: Int
        get() = AppContext.context.resources.displayMetrics.widthPixels

    /**
     * getIdentifier returns 0 when the resource is missing, and the height is then reported as 0.
     */
    val statusBarHeight: Int
        get() {
            val identifier =
                AppContext.context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (identifier > 0) AppContext.context.resources.getDimensionPixelOffset(
                identifier
            ) else 0
        }

    val isNetworkConnected: Boolean
        get() {
            // activeNetworkInfo is null when there is no active network, which reads as not
            // connected.
            val connectivityManager =
                AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

    fun isNetworkAvailable(): Boolean = isNetworkConnected

    // 屏幕高宽比是否大于 2，在类加载时计算
    private val isFullScreen: Boolean =
        screenHeight.toFloat() / screenWidth.toFloat() > 2


    @JvmStatic
    fun showToast(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
       // A new Handler is made on each call, bound to the main looper.
       Handler(AppContext.context.mainLooper).post(ShortToastTask(text))
    }

    fun hideKeyboard(view: View) {
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun copyToClipboard(text: String, label: String) {
        // If the clipboard service is unavailable the call returns null, and nothing is copied.
        ContextCompat.getSystemService(AppContext.context, ClipboardManager::class.java)
            ?.apply {
                val clip = ClipData.newPlainText(label, text)
                setPrimaryClip(clip)
            }
    }
}

/** The shared toast of [ToastUtils.toastLazy], used by [ShortToastTask] and [LongToastTask]. */
val toastInstance: Toast
    get() = ToastUtils.toastLazy.value

/** Shows this text with [ToastUtils.showToast]. */
fun String?.toast() = ToastUtils.showToast(this)
