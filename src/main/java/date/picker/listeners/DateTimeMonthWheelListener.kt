package date.picker.listeners

import base.core.app.util.NumberUtils
import com.ixsalio.android.supplier.widget.picker.DateTimeYMDWheelPicker
import com.zyyoona7.wheel.WheelView

class DateTimeMonthWheelListener(private val picker: DateTimeYMDWheelPicker) : WheelView.a {

    override fun a(view: WheelView?, data: Any, position: Int) {
        picker.apply {
            // The suffix is stripped so only digits reach the parser.
            month = NumberUtils.parseInt((data as String).removeSuffix("月"), 0, 1)
            // Month holds the shown number; updateDayWheel is given month - 1.
            updateDayWheel(year, month - 1)
        }
    }
}
