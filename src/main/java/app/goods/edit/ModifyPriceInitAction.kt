package app.goods.edit

import androidx.core.content.ContextCompat
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.ModifyPriceFragment

/**
 * Retry on the price screen's error view: shows the loading state again and reloads the prices,
 * as the first load does.
 */
class ModifyPriceInitAction(private val fragment: ModifyPriceFragment) : () -> Unit {

    override fun invoke() {
        CoroutineUtils.setScrollBackground(
            fragment.binding.scrollView,
            ContextCompat.getColor(AppContext.context, R.color.colorWhite)
        )
        val viewModel = fragment.viewModel
        viewModel.launchSafely {
            viewModel.loadSpecData()
        }
    }
}
