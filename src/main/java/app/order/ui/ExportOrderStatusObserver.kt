package app.order.ui

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.order.ExportOrderFragment

/**
 * Shows the label for the chosen status code.
 */
class ExportOrderStatusObserver(private val fragment: ExportOrderFragment) : Observer<String?> {

    override fun onChanged(value: String?) {
        fragment.binding.detailText.setText(
            when (value) {
                "20" -> 2131755125
                "30" -> 2131755167
                "0" -> 2131755080
                "40" -> 2131755083
                else -> 2131755194
            }
        )
    }

}
