/*
 * Handles a pick in the export status popup by storing the chosen entry's id as searchKeyword,
 * which exportOrder sends as "status", then closes the popup.
 */
package app.order.ui

import android.view.View
import app.popup.BasePopup
import app.combine.PopMenuEntity
import com.ixsalio.android.supplier.ui.order.ExportOrderFragment

internal class ExportStatusMenuListener(private val fragment: ExportOrderFragment) : Function3<View, BasePopup<*>, PopMenuEntity, Unit> {
    override fun invoke(anchorView: View, popup: BasePopup<*>, data: PopMenuEntity) {
        fragment.viewModel.searchKeyword.value = data.id
        popup.dismiss()
    }
}
