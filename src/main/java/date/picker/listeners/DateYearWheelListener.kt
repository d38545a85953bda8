package date.picker.listeners

import base.core.app.util.NumberUtils
import com.ixsalio.android.supplier.widget.picker.DateWheelPicker
import com.zyyoona7.wheel.WheelView

class DateYearWheelListener(private val picker: DateWheelPicker) : WheelView.a {

    override fun a(view: WheelView?, data: Any, position: Int) {
        picker.apply {
            // Year is stored before updateDayWheel runs so the day wheel uses it.
            year = NumberUtils.parseInt((data as String).removeSuffix("年"), 0, 1)
            // Month holds the shown number; updateDayWheel receives month - 1.
            updateDayWheel(year, month - 1)
        }
    }
}
