/*
 * Sends each OkHttp logging-interceptor message to the OkHttp platform logger instead of a custom
 * sink.
 */
package com.solbebex.baselib.net.interceptor

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class LogAdapter : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        // Level 4, no throwable
        Platform.get().log(4, message, null)
    }
}
