package app.core

/**
 * 已捕获的错误
 */
class ReportException(desc: String, t: Throwable) :
    Throwable("已捕获的错误：[$desc]---[${t.message}]", t)
