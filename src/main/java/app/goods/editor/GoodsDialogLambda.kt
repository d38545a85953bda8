package app.goods.editor

import android.view.View
import androidx.fragment.app.DialogFragment
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class GoodsDialogLambda(private val fragment: EditGoodsFragment) : (View, DialogFragment) -> Unit {

    /**
     * Scrolls scrollView, then loads the goods into viewModel and the graph view model again. Both
     * dialog arguments are ignored.
     */
    override fun invoke(dialogView: View, dialog: DialogFragment) {
        CoroutineUtils.scrollTo(fragment.binding.scrollView, -1)
        fragment.viewModel.loadGoodsDetail(fragment.attributesViewModel)
    }
}
