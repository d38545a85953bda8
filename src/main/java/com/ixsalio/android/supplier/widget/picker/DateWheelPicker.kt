/*
 * Lays out year, month and day wheels side by side, each sized to its padded content, and holds
 * the chosen date in the year, month and day fields; each wheel's selection listener is
 * constructed with this picker. The wheels are private, so outside code changes them only through
 * updateDayWheel. That method rebuilds the day list for a year and month and re-reads day from the
 * selected entry. Unlike DateTimeYMDWheelPicker, it has no end-of-day mode and no conversion to a
 * timestamp.
 */
package com.ixsalio.android.supplier.widget.picker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import app.config.AppContext
import app.core.EmailUtils
import app.util.AppUtils
import com.ixsalio.android.supplier.R
import com.zyyoona7.wheel.WheelView
import date.picker.listeners.DateDayWheelListener
import date.picker.listeners.DateMonthWheelListener
import date.picker.listeners.DateYearWheelListener
import java.util.Calendar

class DateWheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val yearWheel = WheelView<String>(context)
    private val monthWheel = WheelView<String>(context)
    private val dayWheel = WheelView<String>(context)
    var year = 1970
        internal set
    var month = 1
        internal set
    var day = 1
        internal set
    /**
     * Private scratch calendar, used only to count the days of a month.
     */
    private val calendar = Calendar.getInstance()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so each wheel is as wide as its padded text
        // and as tall as the picker.
        addView(yearWheel, -2, -1)
        addView(monthWheel, -2, -1)
        addView(dayWheel, -2, -1)

        // Inside apply, this is the 4 dp padding in pixels, which is why the listener below names
        // the picker as this@DateWheelPicker.
        AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, 4f).toInt().apply {
            yearWheel.setPadding(this, this, this, this)
            yearWheel.visibleItems = 5
            yearWheel.setTextSize(20f, true)
            yearWheel.isCurved = false
            yearWheel.setLineSpacing(18f, true)
            yearWheel.setTypeface(Typeface.DEFAULT, true)
            yearWheel.refractRatio = 0.8f
            yearWheel.setSelectedItemTextColorRes(R.color.color_1098FF)
            yearWheel.setNormalItemTextColorRes(R.color.color_899097)
            yearWheel.setOnItemSelectedListener(DateYearWheelListener(this@DateWheelPicker))
        }

        // The same 4 dp, here converted directly with the app context's display metrics rather
        // than through AppUtils.
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, AppContext.context.resources.displayMetrics).toInt().apply {
            monthWheel.setPadding(this, this, this, this)
            monthWheel.visibleItems = 5
            monthWheel.setTextSize(20f, true)
            monthWheel.isCurved = false
            monthWheel.setLineSpacing(18f, true)
            monthWheel.setTypeface(Typeface.DEFAULT, true)
            monthWheel.refractRatio = 0.8f
            monthWheel.setSelectedItemTextColorRes(R.color.color_1098FF)
            monthWheel.setNormalItemTextColorRes(R.color.color_899097)
            monthWheel.setOnItemSelectedListener(DateMonthWheelListener(this@DateWheelPicker))
        }

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, AppContext.context.resources.displayMetrics).toInt().apply {
            dayWheel.setPadding(this, this, this, this)
            dayWheel.visibleItems = 5
            dayWheel.setTextSize(20f, true)
            dayWheel.isCurved = false
            dayWheel.setLineSpacing(18f, true)
            dayWheel.setTypeface(Typeface.DEFAULT, true)
            dayWheel.refractRatio = 0.8f
            dayWheel.setSelectedItemTextColorRes(R.color.color_1098FF)
            dayWheel.setNormalItemTextColorRes(R.color.color_899097)
            dayWheel.setOnItemSelectedListener(DateDayWheelListener(this@DateWheelPicker))
        }
    }

    /**
     * month must be the 0-based Calendar month: (2023, 1) starts at 31 January and counts the 28
     * days of February before 1 March ends the loop.
     */
    fun updateDayWheel(year: Int, month: Int) {
        // Start at the last day of the previous month and count days until the month changes.
        calendar.set(year, month, 0)
        var count = 0
        while (true) {
            calendar.add(Calendar.DATE, 1)
            if (calendar[Calendar.MONTH] != month) {
                break
            }
            count++
        }

        // Labels run from 1日 up to count日, for example 30 entries for a 30-day month.
        val data = (1..count).map { "${it}日" }
        dayWheel.setData(data)
        // Takes day from the entry the wheel has selected once the new data is in place, removing
        // the 日 suffix before parsing.
        day = EmailUtils.parseIntOrDefault(dayWheel.data[dayWheel.selectedItemPosition].removeSuffix("日"))
    }
}
