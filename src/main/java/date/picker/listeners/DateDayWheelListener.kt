package date.picker.listeners

import base.core.app.util.NumberUtils
import com.ixsalio.android.supplier.widget.picker.DateWheelPicker
import com.zyyoona7.wheel.WheelView

class DateDayWheelListener(private val picker: DateWheelPicker) : WheelView.a {

    override fun a(view: WheelView?, data: Any, position: Int) {
        // Stores the selected day, parsing the label with its suffix removed.
        picker.day = NumberUtils.parseInt((data as String).removeSuffix("日"), 0, 1)
    }
}
