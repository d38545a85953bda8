/*
 * Applies a date picked on the wheel picker to the export view model, closes the dialog and
 * reports the click to analytics.
 */
package app.order.ui

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.order.ExportOrderFragment
import com.ixsalio.android.supplier.widget.picker.DateTimeYMDWheelPicker

class DatePickerConfirmListener(
    private val isStart: Boolean,
    private val fragment: ExportOrderFragment,
    private val datePicker: DateTimeYMDWheelPicker,
    private val dialog: DialogFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With isStart true the time goes through setEndTime, which writes startTime; otherwise
        // setStartTime writes endTime.
        if (isStart) fragment.viewModel.setEndTime(datePicker.getCurrentTimeInMillis())
        else fragment.viewModel.setStartTime(datePicker.getCurrentTimeInMillis())
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
