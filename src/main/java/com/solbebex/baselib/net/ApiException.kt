/*
 * Exception that carries an error code string and an optional error payload along with its display
 * message.
 */
package com.solbebex.baselib.net

class ApiException(

    /**
     * 错误码
     */
    val code: String,

    /**
     * 显示的信息
     */
    message: String?,

    /**
     * 错误时附带的数据
     */
    val data: Any? = null
) : Exception(message)
