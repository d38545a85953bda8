/*
 * On confirm, reads the label from the shared Ref when the click happens, so it picks up whatever
 * other listeners last wrote there. It sets that label as the goods type, dismisses the dialog and
 * reports the click.
 */
package app.goods.editor

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import kotlin.jvm.internal.Ref

class LabelConfirmClickListener(
    private val fragment: EditGoodsFragment,
    private val tempLabel: Ref.ObjectRef<String>,
    private val dialog: DialogFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentLabels = tempLabel.element
        fragment.viewModel.setGoodsType(currentLabels)
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
