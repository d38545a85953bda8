/*
 * OkHttp logging sink that discards every message it receives.
 */
package app.config

import okhttp3.logging.HttpLoggingInterceptor

class SilentHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
    }
}
