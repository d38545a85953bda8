/*
 * Shows the chosen export order status in the fragment's detail text whenever the observed status
 * code changes.
 */
package app.order.ui

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.ExportOrderFragment

class ExportOrderStatusObserver(private val fragment: ExportOrderFragment) : Observer<String?> {

    override fun onChanged(value: String?) {
        // Each known code picks its own string resource; null, the empty code or any other value
        // falls back to export_status_all.
        fragment.binding.detailText.setText(
            when (value) {
                "20" -> R.string.export_status_unshipped
                "30" -> R.string.export_status_shipped
                "0" -> R.string.export_status_closed
                "40" -> R.string.export_status_finished
                else -> R.string.export_status_all
            }
        )
    }

}
