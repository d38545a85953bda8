/*
 * Runs onClickConfirm with the stored view and dialog, then tracks the click; if the callback
 * throws, the tracking call is skipped.
 */
package app.combine

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DialogTrackClickListener(
    private val onClickConfirm: (View, DialogFragment) -> Unit,
    private val dialogView: View,
    private val dialog: DialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickConfirm(dialogView, dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
