package com.solbebex.baselib.net.interceptor

import o.i0.l.f

/**
 * Every line the logging interceptor emits is passed on unchanged at one fixed level.
 */
class LogAdapter : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        // Level 4, no throwable
        f.a_3.n(4, message, null)
    }
}
