package app.config

import android.app.Application
import app.core.SpHelper
import com.solbebex.baselib.Environment
import o.x

object AppContext {
    /**
     * Must be assigned before its first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Application


    var channel = ""
    var version = ""

    var debugBaseUrl: String = ""
    var releaseBaseUrl: String = ""
    var token: String = ""
    var alias: String = ""
    var userId: String = ""
    var secret: String = ""
    var deviceId: String = ""


    val baseUrl: String
        get() {
            // Only DEBUG lets a value saved under BASELIB_BASE_URL_STRING override the URL.
            // Otherwise releaseBaseUrl is always used.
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

    val interceptors: MutableList<x> = mutableListOf()
    val networkInterceptors: MutableList<x> = mutableListOf()

}
