/*
 * Builds a year-month-day wheel picker dialog for either the export start time or the end time. It
 * opens at the view model's saved time, or at now when none is saved. It limits years to last year
 * through this year, checks the default and fills all three wheels around it. Confirm is then
 * handed to DatePickerConfirmListener.
 */
package app.order.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.dialog2.ViewConverter
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.ExportOrderFragment
import com.ixsalio.android.supplier.widget.picker.DateTimeYMDWheelPicker
import java.util.Calendar

internal class ExportTimePickerBinder(private val isStart: Boolean, private val fragment: ExportOrderFragment) :
    ViewConverter() {
    override fun convert(view: View, dialog: DialogFragment) {
        view.findViewById<TextView>(R.id.title_text_view).text = if (isStart) {
            "开始时间"
        } else {
            "截止时间"
        }
        val wheelView = view.findViewById<DateTimeYMDWheelPicker>(R.id.wheel_view)
        val currentTime = System.currentTimeMillis()
        val initTime = if (isStart) {
            // A stored time of 0 means nothing has been picked yet.
            if (fragment.viewModel.startTime != 0L) fragment.viewModel.startTime else currentTime
        } else {
            if (fragment.viewModel.endTime != 0L) fragment.viewModel.endTime else currentTime
        }
        wheelView.setEndTime(!isStart)
        val endTime = System.currentTimeMillis()
        // Selectable years run from the year before now up to the current year
        val calendar = wheelView.calendar
        calendar.timeInMillis = initTime
        val defaultYear = calendar[Calendar.YEAR]
        val defaultMonth = calendar[Calendar.MONTH] + 1
        val defaultDay = calendar[Calendar.DAY_OF_MONTH]
        calendar.timeInMillis = currentTime
        // For example, a current year of 2024 gives startYear 2023, so the year wheel will offer
        // 2023 and 2024.
        val startYear = calendar[Calendar.YEAR] - 1
        calendar.get(Calendar.MONTH)
        calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = endTime
        val endYear = calendar[Calendar.YEAR]
        calendar.get(Calendar.MONTH)
        calendar.get(Calendar.DAY_OF_MONTH)
        // Each check throws IllegalArgumentException while the dialog view is being bound. For
        // example, a saved time from two years ago fails the year-range check.
        require(startYear <= endYear) { "endYear can't bigger than startYear" }
        require(defaultYear in startYear..endYear) { "默认年份不在范围内" }
        require(defaultMonth in 1..12) { "默认月份设置错误" }
        // The month is held one-based, but getDaysInMonth is passed defaultMonth - 1.
        require(defaultDay >= 0 && defaultDay <= wheelView.getDaysInMonth(defaultYear, defaultMonth - 1)) {
            "默认日期设置错误"
        }
        wheelView.year = defaultYear
        wheelView.month = defaultMonth
        wheelView.day = defaultDay
        val dayWheelView = wheelView.dayWheel
        // A 30-day month gives labels 1 to 30, and day 15 is then selected at position 14.
        dayWheelView.setData((1..wheelView.getDaysInMonth(defaultYear, defaultMonth - 1)).map { "${it}日" })
        wheelView.dayWheel.setSelectedItemPosition(defaultDay - 1)
        val monthWheelView = wheelView.monthWheel
        monthWheelView.setData((1..12).map { "${it}月" })
        wheelView.monthWheel.setSelectedItemPosition(defaultMonth - 1)
        val yearWheelView = wheelView.yearWheel
        yearWheelView.setData((startYear..endYear).map { "${it}年" })
        // The year position is an offset from startYear, so the range 2023..2024 with a default of
        // 2024 selects position 1.
        wheelView.yearWheel.setSelectedItemPosition(defaultYear - startYear)
        view.findViewById<TextView>(R.id.text_confirm)
            .setOnClickListener(DatePickerConfirmListener(isStart, fragment, wheelView, dialog))
        view.findViewById<TextView>(R.id.text_cancel).setOnClickListener(CloseDialogListener(dialog))
    }
}
