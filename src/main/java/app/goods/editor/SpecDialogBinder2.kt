/*
 * Binds the filter form dialog: caps input at three characters behind DefaultTab, checks one of
 * two options from currencyLiveData, prefilling the commission rate for the custom option, then
 * wires the option clicks, cancel and confirm.
 */
package app.goods.editor

import android.text.InputFilter
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.binding.FilterFormBinding
import app.ui.dialog2.BindingConverter
import app.core.DefaultTab
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class SpecDialogBinder2(private val fragment: EditGoodsFragment) :
        BindingConverter<FilterFormBinding>() {

    override fun convert(dialogView: View, dialogBinding: FilterFormBinding, dialog: DialogFragment) {
        dialogBinding.run {
            // Filters run in array order, so DefaultTab sees each edit before the length cap does.
            input.filters = arrayOf(DefaultTab.instance, InputFilter.LengthFilter(3))
            val currencyLiveData = fragment.attributesViewModel.currencyLiveData.value
            // Null and true both check optionTwo, the default ratio. Only false checks optionOne,
            // the custom ratio, and prefills input with commissionRate.
            when {
                currencyLiveData == null -> {
                    optionTwo.isChecked = true
                    optionOne.isChecked = false
                }
                currencyLiveData == false -> {
                    optionTwo.isChecked = false
                    optionOne.isChecked = true
                    input.setText(fragment.attributesViewModel.commissionRate.value)
                }
                currencyLiveData == true -> {
                    optionTwo.isChecked = true
                    optionOne.isChecked = false
                }
            }
            // Runs after the options are checked, so updateInputState sees the option chosen
            // above.
            fragment.updateInputState(dialogBinding)

            optionOne.setOnClickListener(SpecCheckClickListener2(dialogBinding, fragment))

            optionTwo.setOnClickListener(OtherCheckClickListener(dialogBinding, fragment))

            // labelFirst only dismisses; labelThird hands the binding, fragment and dialog to
            // SpecFilterConfirmClick.
            labelFirst.setOnClickListener(DialogDismissClickListener(dialog))

            labelThird.setOnClickListener(SpecFilterConfirmClick(dialogBinding, fragment, dialog))
        }

    }
}
