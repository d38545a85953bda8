package app.core

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormats {
    /**
     * These SimpleDateFormat instances are shared and not thread-safe, so use each from one thread
     * at a time.
     */
    val timeHmFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE)
    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
    val timeMdHmFormat = SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE)
    val timeMdHmsFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)

    val timeHFormat = SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE)
    val timeHmsFormat = SimpleDateFormat("HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
    val timeDayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE)

    val timeMsFormat = SimpleDateFormat("mm:ss", Locale.SIMPLIFIED_CHINESE)
    val timeMonthFormat = SimpleDateFormat("yyyy-MM", Locale.SIMPLIFIED_CHINESE)
    /**
     * Computed on first access and then cached, so it keeps that day's value after midnight.
     */
    val startOfDayMillis: Long by lazy {
        val calendar = Calendar.getInstance()
        calendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
        calendar.timeInMillis
    }

    val startOfYearMillis: Long by lazy {
        val calendar = Calendar.getInstance()
        calendar.set(
            calendar.get(Calendar.YEAR),
            0, 1, 0, 0, 0
        )
        calendar.timeInMillis
    }

    /**
     * Uses the default time zone. For example, 0 gives "1970-01-01 00:00:00" in UTC.
     */
    @JvmStatic
    fun formatDateTime(timestamp: Long): String = timeFormat.format(Date(timestamp))

    const val DAY_MILLIS: Long = 24 * 60 * 60 * 1000L

    fun now(): Long = System.currentTimeMillis()

    /**
     * Millis of a time text. Digits only are millis already, as the backend sends its times;
     * otherwise "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" in the default time zone,
     * with one-digit month and day allowed ("2024-3-5" is 5 March 2024, 00:00). 0 when none fits.
     */
    fun toMillis(time: String?): Long {
        val text = time?.trim()
        if (text.isNullOrEmpty()) return 0L
        if (text.all { it.isDigit() }) return text.toLongOrNull() ?: 0L
        for (format in listOf(timeFormat, timeHmFormat, timeDayFormat)) {
            try {
                return synchronized(format) { format.parse(text) }!!.time
            } catch (_: Exception) {
            }
        }
        return 0L
    }

    /**
     * A section time: "HH:mm" for today, "MM-dd HH:mm" for earlier this year, "yyyy-MM-dd HH:mm"
     * before that. The text is read by [toMillis].
     */
    fun formatTime(time: String?): String {
        val millis = toMillis(time)
        val format = when {
            millis >= startOfDayMillis -> timeHFormat
            millis >= startOfYearMillis -> timeMdHmFormat
            else -> timeHmFormat
        }
        return synchronized(format) { format.format(Date(millis)) }
    }
}
