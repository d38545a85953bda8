package app.order.ui

import androidx.core.content.ContextCompat
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.OrderDetailFragment

/**
 * Restores the default scroll background, then loads the order again (the retry of the
 * failure page).
 */
class OrderDetailResetAction(private val fragment: OrderDetailFragment) : () -> Unit {

    override fun invoke() {
        val defaultBgColor = ContextCompat.getColor(AppContext.context, R.color.color_bg)
        CoroutineUtils.setBackgroundColor(fragment.binding.scrollView, defaultBgColor)
        fragment.viewModel.loadOrderDetail()
    }
}
