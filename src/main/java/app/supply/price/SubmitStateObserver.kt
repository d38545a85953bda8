/*
 * Reacts to the detail load outcome on the modify screen. Success reveals the footer text and
 * scrolls the form into view. Failure shows a no-network error view over the scroll view, with
 * SubmitPriceModifyAction as its retry action.
 */
package app.supply.price

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.config.AppContext
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import app.ui.binding.FormScrollBinding
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.SupplyPriceDetailEntity
import com.ixsalio.android.supplier.ui.price.SupplyPriceModifyFragment

class SubmitStateObserver(private val fragment: SupplyPriceModifyFragment) :
    Observer<UiModel<SupplyPriceDetailEntity>> {

    override fun onChanged(result: UiModel<SupplyPriceDetailEntity>) {
        // The cast throws unless the fragment uses a FormScrollBinding.
        val binding = fragment.binding as FormScrollBinding
        if (result.isSuccess) {
            binding.footerText.visibility = View.VISIBLE
            CoroutineUtils.scrollIntoView(binding.scrollView)
        } else {
            CoroutineUtils.showErrorView(binding.scrollView,
                R.drawable.ic_login_no_network, "网络有点不给力啊", ContextCompat.getColor(
                    AppContext.context, R.color.text_gray
                ), "点我重试", SubmitPriceModifyAction(fragment)
            )
        }
    }
}
