/*
 * On each click, passes dialogView and dialog to onClickConfirm, then logs the clicked view for
 * analytics; the callback decides whether the dialog closes.
 */
package app.combine

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DialogConfirmClickListener(
    private val onClickConfirm: (View, DialogFragment) -> Unit,
    private val dialogView: View,
    private val dialog: DialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickConfirm(dialogView, dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
