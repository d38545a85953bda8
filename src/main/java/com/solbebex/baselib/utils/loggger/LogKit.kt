/*
 * Prints a message to standard output inside a box, tagged with the current thread and the calling
 * method's class, name, file and line, but only while logLevel is DEBUG. It walks the thread's
 * stack trace to skip frames that belong to LogKit and LogFormat, then builds the box from
 * LogFormat's border strings.
 */
package com.solbebex.baselib.utils.loggger

import app.core.log.LogFormat
import kotlin.jvm.JvmStatic

object LogKit {
    /**
     * A message is printed when its level's value is at most logLevel.value, so NONE at -1
     * silences everything and DEBUG at 3 lets all of it through.
     */
    enum class LogLevel {
        NONE {
            override val value: Int
                get() = -1
        },
        ERROR {
            override val value: Int
                get() = 0
        },
        WARN {
            override val value: Int
                get() = 1
        },
        INFO {
            override val value: Int
                get() = 2
        },
        DEBUG {
            override val value: Int
                get() = 3
        };

        abstract val value: Int
    }

    /**
     * One process-wide setting that log() reads on every call, so setting it to INFO or lower
     * stops all log() output.
     */
    @JvmField
    var logLevel = LogLevel.DEBUG

    @JvmStatic
    fun log(msg: String?) {
        if (LogLevel.DEBUG.value <= logLevel.value) {
            // A null msg becomes the text "null" here and is still printed; only an empty string
            // is dropped.
            if (msg.toString().isEmpty()) {
                return
            }
            val targetStackTraceElement = Thread.currentThread().stackTrace

            // find the first frame outside the logging classes
            var index = -1
            // If no frame outside the two classes turns up from index 3 onward, index stays -1 and
            // ends up as 0 after the increment below.
            for (i in 3 until targetStackTraceElement.size) {
                val stack = targetStackTraceElement[i]
                if (stack.className == LogFormat::class.java.name ||stack.className == LogKit::class.java.name) {
                    continue
                }
                index = i - 1
                break
            }


            // the stacktrace is reported at index+1
            index++
            val logText = StringBuilder(" \r\n")
            logText.append(LogFormat.borderTop)
            logText.append("\r\n")
            logText.append("│ Thread: " + Thread.currentThread().name)
            logText.append("\r\n")
            logText.append(LogFormat.borderDivider)
            logText.append("\r\n")
            logText.append("│ ")
            logText.append(targetStackTraceElement[index].className)
            logText.append(".")
            logText.append(targetStackTraceElement[index].methodName)
            logText.append(" ")
            logText.append(" (")
            logText.append(targetStackTraceElement[index].fileName)
            logText.append(":")
            logText.append(targetStackTraceElement[index].lineNumber)
            logText.append(")")
            logText.append("\r\n")
            logText.append(LogFormat.borderDivider)
            logText.append("\r\n")
            logText.append("│ ")
            // The message is passed as a format argument, so any % signs inside it are printed as
            // they are.
            logText.append("%s")
            logText.append("\r\n")
            logText.append(LogFormat.borderBottom).append("\r\n")
            println(String.format(logText.toString(), msg))
        }
    }
}
