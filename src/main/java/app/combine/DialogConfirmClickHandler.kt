/*
 * Forwards a click to onClickConfirm with the dialog's view and dialog, then reports the click for
 * tracking; dismissing is left to the callback.
 */
package app.combine

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DialogConfirmClickHandler(
    private val onClickConfirm: (View, DialogFragment) -> Unit,
    private val dialogView: View,
    private val dialog: DialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickConfirm(dialogView, dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
