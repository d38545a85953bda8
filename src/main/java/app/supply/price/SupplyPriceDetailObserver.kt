package app.supply.price

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.config.AppContext
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.repository.entity.SupplyPriceDetailEntity
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.price.SupplyPriceDetailFragment

internal class SupplyPriceDetailObserver(val fragment: SupplyPriceDetailFragment) : Observer<UiModel<SupplyPriceDetailEntity>> {
    override fun onChanged(uiModel: UiModel<SupplyPriceDetailEntity>) {
        if (uiModel.isSuccess) {
            CoroutineUtils.scrollIntoView(fragment.binding.scrollView)
        } else {
            // Shows the error view with a retry action. Tapping it loads the detail again
            // (DetailLoadLambda), and the next successful UiModel hides the view again.
            CoroutineUtils.showErrorView(fragment.binding.scrollView,
                    R.drawable.ic_login_no_network,
                    "网络有点不给力啊",
                    ContextCompat.getColor(AppContext.context, R.color.colorPrimary),
                    "点我重试") {
                DetailLoadLambda(fragment).invoke()
            }
        }
    }
}
