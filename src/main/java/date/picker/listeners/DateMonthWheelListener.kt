/*
 * Handles month-wheel selections on a DateWheelPicker by parsing the String label, without its
 * suffix, into month and then rebuilding the day wheel.
 */
package date.picker.listeners

import app.core.EmailUtils
import com.ixsalio.android.supplier.widget.picker.DateWheelPicker
import com.zyyoona7.wheel.WheelView

class DateMonthWheelListener(private val picker: DateWheelPicker) : WheelView.OnItemSelectedListener {


    override fun onItemSelected(view: WheelView<*>?, data: Any, position: Int) {
        picker.apply {
            month = EmailUtils.parseIntOrDefault((data as String).removeSuffix("月"))
            // Passes month minus one, so a label parsed as 3 passes 2.
            updateDayWheel(year, month - 1)
        }
    }
}
