/*
 * Sets up the label dialog's views. The starting label is taken from the view model and its option
 * style is applied. Click listeners are attached to the two label options and to confirm.
 */
package app.goods.editor

import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.binding.ItemDetailBinding
import app.ui.dialog2.BindingConverter
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import kotlin.jvm.internal.Ref

class SpecDialogConfigurator(private val fragment: EditGoodsFragment) : BindingConverter<ItemDetailBinding>() {
    override fun convert(view: View, binding: ItemDetailBinding, dialog: DialogFragment) {
        // One holder is shared by all three listeners, so a value that any of them stores is the
        // value the others read.
        val label = Ref.ObjectRef<String>()
        label.element = fragment.viewModel.goodsLabel

        // This styles the options for the starting label before any click.
        fragment.updateOptionStyle(label.element, binding)

        binding.tvLabel.setOnClickListener(LabelClickListener(label, fragment, binding))

        binding.tvTempLabel.setOnClickListener(TempLabelClickListener(label, fragment, binding))
        // The confirm listener receives the dialog and the shared label.
        binding.tvConfirm.setOnClickListener(LabelConfirmClickListener(fragment, label, dialog))
    }
}
