/*
 * Setup callback for the upload screen: tints the express view with the accent color, then starts
 * loadTrackingSetting in viewModelScope.
 */
package app.order.express.tracking

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import app.ui.binding.ExpressBindingBase
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.express.UploadTrackingNumberFragment
import kotlinx.coroutines.launch

/**
 * 上传物流初始化动作
 */
class UploadTrackingSetupAction(
    private val fragment: UploadTrackingNumberFragment
) : (() -> Unit) {

    override fun invoke() {

        // Throws if binding is null or is not an ExpressBindingBase.
        val expressView = (fragment.binding!! as ExpressBindingBase).expressView
        CoroutineUtils.setContainerBackground(expressView, ContextCompat.getColor(AppContext.context, R.color.colorAccent))

        val viewModel = fragment.viewModel
        // viewModelScope cancels the load when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadTrackingSetting()
        }
    }
}
