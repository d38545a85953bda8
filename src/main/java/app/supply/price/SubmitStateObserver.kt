package app.supply.price

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.core.BaseLib
import app.core.process.UiModel
import app.oss.upload.showContent
import app.oss.upload.showError
import app.ui.binding.FormScrollBinding
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.price.SupplyPriceModifyFragment

class SubmitStateObserver(private val fragment: SupplyPriceModifyFragment) :
    Observer<UiModel<Any>> {

    override fun onChanged(result: UiModel<Any>) {
        val binding = fragment.binding as FormScrollBinding
        if (result.isSuccess) {
            // The submit button becomes visible only on success. A failure leaves its visibility
            // unchanged.
            binding.tvSubmit.visibility = View.VISIBLE
            binding.scrollView.showContent()
        } else {
            // Every failure shows the same no-network page with a retry action, whatever the
            // cause.
            binding.scrollView.showError(
                R.drawable.ic_login_no_network, "网络有点不给力啊", ContextCompat.getColor(
                    BaseLib.context, R.color.text_gray
                ), "点我重试", SubmitPriceModifyAction(fragment)
            )
        }
    }
}
