/*
 * Handles year-wheel selections on a DateWheelPicker by storing the parsed year and then
 * rebuilding the day wheel for that year.
 */
package date.picker.listeners

import app.core.EmailUtils
import com.ixsalio.android.supplier.widget.picker.DateWheelPicker
import com.zyyoona7.wheel.WheelView

class DateYearWheelListener(private val picker: DateWheelPicker) : WheelView.OnItemSelectedListener {

    override fun onItemSelected(view: WheelView<*>?, data: Any, position: Int) {
        picker.apply {
            year = EmailUtils.parseIntOrDefault((data as String).removeSuffix("年"))
            // Uses the picker's current month, unchanged by this selection, minus one.
            updateDayWheel(year, month - 1)
        }
    }
}
