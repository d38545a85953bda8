/*
 * Derives environment-specific names from a debug flag read once.
 */
package app.env

import com.solbebex.baselib.Environment
import app.config.AppConfig

/**
 * Evaluated once when this file's class loads.
 */
val debugMode = AppConfig.environment == Environment.DEBUG

/**
 * In debug, "order" becomes "order_test"; otherwise it becomes "order_prod". Null or empty input
 * gives "".
 */
fun String?.appendEnvSuffix() = if (isNullOrEmpty()) "" else this + if (debugMode) "_test" else "_prod"
