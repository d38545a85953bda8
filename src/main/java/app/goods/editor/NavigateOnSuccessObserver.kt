/*
 * Observes UI results and, on a success that carries data, moves the edit screen to the goods
 * preview through CoroutineUtils.navigate.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import app.core.process.UiModel
import androidx.navigation.fragment.findNavController
import app.oss.upload.CoroutineUtils
import app.order.ui.ActionToGoodsPreviewFragment
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class NavigateOnSuccessObserver(private val fragment: EditGoodsFragment) : Observer<UiModel<*>> {
    override fun onChanged(value: UiModel<*>) {
        // Navigates only on success with non-null data.
        if (value.isSuccess && value.takeData() != null) {
            // findNavController throws IllegalStateException when the fragment has no
            // NavController, so a result must only arrive while it is hosted.
            fragment.findNavController().let { controller ->
                CoroutineUtils.navigate(controller, ActionToGoodsPreviewFragment(null, true))
            }
        }
    }
}
