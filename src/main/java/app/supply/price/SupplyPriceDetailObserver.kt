package app.supply.price

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.core.BaseLib
import app.core.process.UiModel
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.price.SupplyPriceDetailFragment

internal class SupplyPriceDetailObserver(val fragment: SupplyPriceDetailFragment) : Observer<UiModel> {
    override fun onChanged(uiModel: UiModel) {
        if (uiModel.isSuccess()) {
            fragment.binding.scrollView.hideErrorView()
        } else {
            // Shows the error view with a retry action. Tapping it calls reloadData, and the next
            // successful UiModel hides the view again.
            fragment.binding.scrollView.showErrorView(
                    2131165335,
                    "网络有点不给力啊",
                    ContextCompat.getColor(BaseLib.context, R.color.colorPrimary),
                    "点我重试") {
                fragment.viewModel.reloadData()
            }
        }
    }
}
