package app.goods.editor

import android.view.View
import androidx.fragment.app.DialogFragment
import app.util.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class GoodsDialogLambda(private val fragment: EditGoodsFragment) : (View, DialogFragment) -> Unit {

    /**
     * Scrolls scrollView, then rebinds viewModel's goods from graphVM. Both dialog arguments are
     * ignored.
     */
    override fun invoke(dialogView: View, dialog: DialogFragment) {
        CoroutineUtils.scrollTo(fragment.binding.scrollView, -1)
        fragment.viewModel.bindGoods(fragment.graphVM)
    }
}
