package app.goods.editor

import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class NavigateOnSuccessObserver(private val fragment: EditGoodsFragment) : Observer<UiModel<*>> {
    override fun onChanged(value: UiModel<*>) {
        // Navigates only on success with non-null data. Nothing happens when navController is
        // null.
        if (value.isSuccess && value.takeData() != null) {
            fragment.navController?.let { controller ->
                CoroutineUtils.navigate(controller, ActionToGoodsPreviewFragment(null, true))
            }
        }
    }
}
