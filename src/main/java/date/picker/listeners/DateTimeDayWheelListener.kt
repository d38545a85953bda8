package date.picker.listeners

import base.core.app.util.NumberUtils
import com.ixsalio.android.supplier.widget.picker.DateTimeYMDWheelPicker
import com.zyyoona7.wheel.WheelView

class DateTimeDayWheelListener(private val picker: DateTimeYMDWheelPicker) : WheelView.a {

    /**
     * Stores the selected day with its suffix removed before parsing.
     */
    override fun a(view: WheelView?, data: Any, position: Int) {
        picker.day = NumberUtils.parseInt((data as String).removeSuffix("日"), 0, 1)
    }
}
