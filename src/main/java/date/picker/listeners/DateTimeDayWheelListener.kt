/*
 * Handles day-wheel selections on a DateTimeYMDWheelPicker. The selected label must be a String,
 * or the cast throws, and its suffix is stripped before parsing into day.
 */
package date.picker.listeners

import app.core.EmailUtils
import com.ixsalio.android.supplier.widget.picker.DateTimeYMDWheelPicker
import com.zyyoona7.wheel.WheelView

class DateTimeDayWheelListener(private val picker: DateTimeYMDWheelPicker) : WheelView.OnItemSelectedListener {

    override fun onItemSelected(view: WheelView<*>?, data: Any, position: Int) {
        picker.day = EmailUtils.parseIntOrDefault((data as String).removeSuffix("日"))
    }
}
