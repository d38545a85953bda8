/*
 * Handles day-wheel selections on a DateWheelPicker: the selected String label loses its trailing
 * suffix and is parsed into picker.day.
 */
package date.picker.listeners

import app.core.EmailUtils
import com.ixsalio.android.supplier.widget.picker.DateWheelPicker
import com.zyyoona7.wheel.WheelView

class DateDayWheelListener(private val picker: DateWheelPicker) : WheelView.OnItemSelectedListener {

    override fun onItemSelected(view: WheelView<*>?, data: Any, position: Int) {
        picker.day = EmailUtils.parseIntOrDefault((data as String).removeSuffix("日"))
    }
}
