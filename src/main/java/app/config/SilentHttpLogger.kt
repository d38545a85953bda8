package app.config

import com.solbebex.baselib.net.interceptor.HttpLoggingInterceptor

/**
 * Logger that discards every message, so HTTP logging prints nothing.
 */
class SilentHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
    }
}
