/*
 * Holds process-wide mutable settings: the Application, channel and version, session values such
 * as token and alias, and the server URLs. `context` is lateinit, so it must be assigned before
 * any read or the read throws. `baseUrl` chooses the server, and `actualUrl` returns it. The two
 * interceptor lists are shared mutable lists that other code can add to.
 */
package app.config

import android.app.Application
import app.core.SpHelper
import com.solbebex.baselib.Environment
import app.util.AppUtils
import okhttp3.Interceptor

object AppContext {
    lateinit var context: Application


    var channel = ""
    var version = ""
    var versionName = ""
    var versionCode = 0

    /** The server the build points at, and the developer settings' presets. */
    var presetUrl: String = ""
    var jointUrl: String = ""
    var test1Url: String = ""
    var test2Url: String = ""
    var test3Url: String = ""

    var debugBaseUrl: String = ""
    var releaseBaseUrl: String = ""
    var token: String = ""
    var alias: String = ""
    var userId: String = ""
    var secret: String = ""
    var deviceId: String = ""


    val baseUrl: String
        get() {
            // Only a DEBUG environment consults the value saved under "BASELIB_BASE_URL_STRING",
            // so the inner when always falls back to debugBaseUrl. Every other environment uses
            // releaseBaseUrl directly.
            val url = if (AppConfig.environment == Environment.DEBUG) {
                SpHelper.getCommonValue(
                    "BASELIB_BASE_URL_STRING",
                    when (AppConfig.environment) {
                        Environment.DEBUG -> debugBaseUrl
                        else -> releaseBaseUrl
                    }
                )
            } else releaseBaseUrl
            return url
        }

    val baseUrlRelease: String
        get() = releaseBaseUrl

    /** The URL the app talks to now, which a saved developer choice may override. */
    fun actualUrl(): String = baseUrl

    fun dipToPixels(dip: Float): Float = AppUtils.dipToPixels(android.util.TypedValue.COMPLEX_UNIT_DIP, dip)

    val interceptors: MutableList<Interceptor> = mutableListOf()
    val networkInterceptors: MutableList<Interceptor> = mutableListOf()

}
