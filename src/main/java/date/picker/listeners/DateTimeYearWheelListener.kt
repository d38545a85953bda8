/*
 * Handles year-wheel selections on a DateTimeYMDWheelPicker by parsing the suffix-stripped String
 * label into year and then refreshing the day wheel.
 */
package date.picker.listeners

import app.core.EmailUtils
import com.ixsalio.android.supplier.widget.picker.DateTimeYMDWheelPicker
import com.zyyoona7.wheel.WheelView

class DateTimeYearWheelListener(private val picker: DateTimeYMDWheelPicker) :
    WheelView.OnItemSelectedListener {

        override fun onItemSelected(view: WheelView<*>?, data: Any, position: Int) {
            picker.apply {
                year = EmailUtils.parseIntOrDefault((data as String).removeSuffix("年"))
                // Uses the newly set year together with the picker's current month, minus one.
                updateDayWheel(year, month - 1)
            }
        }
    }
