/*
 * When the popup closes, rotates the fragment's avatar view to 90 degrees over 150 ms.
 */
package app.order.ui

import android.widget.PopupWindow
import com.ixsalio.android.supplier.ui.order.ExportOrderFragment

class ExportOrderDismissListener(private val fragment: ExportOrderFragment) :
    PopupWindow.OnDismissListener {

    override fun onDismiss() {
        fragment.binding.avatar.animate().rotation(90f).setDuration(150).start()
    }

}
