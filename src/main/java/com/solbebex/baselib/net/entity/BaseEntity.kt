/*
 * Wraps one response: message, code (default "-1"), token and nullable payload.
 */
package com.solbebex.baselib.net.entity

data class BaseEntity<T> constructor(
    var message: String = "",
    var code: String = "-1",
    var token: String = "",
    var data: T? = null
) {
}
