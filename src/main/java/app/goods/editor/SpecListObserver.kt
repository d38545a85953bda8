/*
 * When the spec data load succeeds with data, marks each shared default spec as checked if the
 * editor already holds a spec with that id. It then opens the spec picker as a dimmed bottom
 * dialog.
 */
package app.goods.editor

import android.view.Gravity
import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.ui.dialog2.ViewDialogFragment
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecListObserver(private val fragment: EditGoodsSpecFragment) : Observer<UiModel<Any>> {
    override fun onChanged(result: UiModel<Any>) {
        if (result.isSuccess && result.takeData() != null) {
            val data = fragment.specAdapter.data
            val ids = data.map { it.specId }
            // For example, current specIds [3, 7] against defaults 3, 5 and 7 check 3 and 7 and
            // uncheck 5. All defaults are reset each time.
            GoodsEditViewModel2.defaultSpecs.forEach { it.checked = ids.contains(it.id) }
            ViewDialogFragment(
                R.layout.dialog_spec_select, SpecSelectDialog(fragment), gravity = Gravity.BOTTOM, dimAmount = 0.5f
            ).showIn(fragment.childFragmentManager)
        }
    }
}
