/*
 * Shows year, month and day wheels side by side and keeps the chosen date in the year, month and
 * day fields; each wheel's selection listener is constructed with this picker. updateDayWheel
 * rebuilds the day list for a year and month through getDaysInMonth, and getCurrentTimeInMillis
 * turns the stored fields into a timestamp at the start or end of that day, depending on
 * setEndTime. Both methods write to the one shared, public calendar, so anyone reading calendar
 * sees whatever the last call left in it.
 */
package com.ixsalio.android.supplier.widget.picker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.core.EmailUtils
import app.core.ToastUtils
import com.ixsalio.android.supplier.R
import com.zyyoona7.wheel.WheelView
import date.picker.listeners.DateTimeDayWheelListener
import date.picker.listeners.DateTimeMonthWheelListener
import date.picker.listeners.DateTimeYearWheelListener
import java.util.Calendar

class DateTimeYMDWheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    // The export dialog (ExportTimePickerBinder) fills the wheels and the date directly.
    val yearWheel = WheelView<String>(context)
    val monthWheel = WheelView<String>(context)
    val dayWheel = WheelView<String>(context)
    /**
     * Each of the three fields keeps its default until a listener or the export dialog sets it.
     */
    var year = 1970
        internal set
    /**
     * The 1-based month; getCurrentTimeInMillis subtracts one before writing it to the calendar.
     */
    var month = 1
        internal set
    var day = 1
        internal set
    /**
     * When true, getCurrentTimeInMillis returns the last second of the day instead of midnight.
     */
    private var endTime = false
    val calendar: Calendar = Calendar.getInstance()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Each wheel gets a fifth of the screen width and the full height (-1 is MATCH_PARENT), so
        // a 1080 px wide screen gives 216 px per wheel and 648 px in all.
        val itemWidth = ToastUtils.screenWidth / 5
        addView(yearWheel, itemWidth, -1)
        addView(monthWheel, itemWidth, -1)
        addView(dayWheel, itemWidth, -1)

        yearWheel.visibleItems = 5
        yearWheel.setTextSize(25f, true)
        yearWheel.isCurved = false
        yearWheel.setLineSpacing(18f, true)
        yearWheel.setTypeface(Typeface.DEFAULT, false)
        yearWheel.refractRatio = 1f
        yearWheel.setSelectedItemTextColorRes(R.color.color_1098FF)
        yearWheel.setNormalItemTextColorRes(R.color.color_F7FAFC)
        yearWheel.setOnItemSelectedListener(DateTimeYearWheelListener(this@DateTimeYMDWheelPicker))

        monthWheel.visibleItems = 5
        monthWheel.setTextSize(25f, true)
        monthWheel.isCurved = false
        monthWheel.setLineSpacing(18f, true)
        monthWheel.setTypeface(Typeface.DEFAULT, false)
        monthWheel.refractRatio = 1f
        monthWheel.setSelectedItemTextColorRes(R.color.color_1098FF)
        monthWheel.setNormalItemTextColorRes(R.color.color_F7FAFC)
        monthWheel.setOnItemSelectedListener(DateTimeMonthWheelListener(this@DateTimeYMDWheelPicker))

        dayWheel.visibleItems = 5
        dayWheel.setTextSize(25f, true)
        dayWheel.isCurved = false
        dayWheel.setLineSpacing(18f, true)
        dayWheel.setTypeface(Typeface.DEFAULT, false)
        dayWheel.refractRatio = 1f
        dayWheel.setSelectedItemTextColorRes(R.color.color_1098FF)
        dayWheel.setNormalItemTextColorRes(R.color.color_F7FAFC)
        dayWheel.setOnItemSelectedListener(DateTimeDayWheelListener(this@DateTimeYMDWheelPicker))
    }

    fun setEndTime(endTime: Boolean) {
        this.endTime = endTime
    }

    // Starts at the last day of the previous month and counts days until the month changes.
    fun getDaysInMonth(year: Int, month: Int): Int {
        // month is the 0-based Calendar month here, unlike the month field, and day 0 rolls back
        // one day: (2024, 1) starts at 31 January, counts 1 to 29 through February and stops on 1
        // March, returning 29.
        calendar.set(year, month, 0)
        var count = 0
        while (true) {
            calendar.add(Calendar.DATE, 1)
            if (calendar[Calendar.MONTH] != month) break
            count++
        }
        return count
    }

    fun updateDayWheel(year: Int, month: Int) {
        val daysInMonth = getDaysInMonth(year, month)
        val data = (1..daysInMonth).map { "${it}日" }
        dayWheel.setData(data)
        // Reads day back from whichever label the wheel has selected after the new list is set,
        // stripping the 日 suffix, so day stays in step with the wheel.
        day = EmailUtils.parseIntOrDefault(dayWheel.data[dayWheel.selectedItemPosition].removeSuffix("日"))
    }

    fun getCurrentTimeInMillis(): Long {
        // The fields are set one by one on the shared calendar, and the time is only recomputed
        // when timeInMillis is read at the end.
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DATE] = day
        // With endTime set the time becomes 23:59:59.000, otherwise 00:00:00.000.
        calendar[Calendar.HOUR_OF_DAY] = if (endTime) 23 else 0
        calendar[Calendar.MINUTE] = if (endTime) 59 else 0
        calendar[Calendar.SECOND] = if (endTime) 59 else 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }
}
