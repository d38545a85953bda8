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
            0, 0, 0, 0, 0
        )
        calendar.timeInMillis
    }

    /**
     * Uses the default time zone. For example, 0 gives "1970-01-01 00:00:00" in UTC.
     */
    fun formatDateTime(timestamp: Long): String = timeFormat.format(Date(timestamp))
}
