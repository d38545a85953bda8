/*
 * Sets up the commission dialog on the spec screen. It limits the ratio input, preselects the
 * option that matches currencyLiveData and applies the checked style. It then wires both options
 * and two labels to their click listeners.
 */
package app.goods.editor

import android.text.InputFilter
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.core.DefaultTab
import app.ui.binding.FilterFormBinding
import app.ui.dialog2.BindingConverter
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecDialogBinder(private val fragment: EditGoodsSpecFragment) : BindingConverter<ViewDataBinding>() {
    override fun convert(rootView: View, viewBinding: ViewDataBinding, dialog: DialogFragment) {
        val binding = viewBinding as FilterFormBinding
        // DefaultTab runs first, and then at most three characters are kept, which is enough for
        // the maximum ratio of 100.
        binding.input.filters = arrayOf(DefaultTab.instance, InputFilter.LengthFilter(3))
        
        // Null and true both select optionTwo. Only false selects optionOne and fills the input
        // with the stored commissionRate.
        val useDefault = fragment.graphViewModel.currencyLiveData.value
        if (useDefault == null) {
            binding.optionTwo.isChecked = true
            binding.optionOne.isChecked = false
        } else if (!useDefault) {
            binding.optionTwo.isChecked = false
            binding.optionOne.isChecked = true
            val customRatio = fragment.graphViewModel.commissionRate.value
            binding.input.setText(customRatio)
        } else if (useDefault) {
            binding.optionTwo.isChecked = true
            binding.optionOne.isChecked = false
        }
        
        // Styling is applied after both isChecked values are set, so it starts from the
        // preselected state.
        EditGoodsSpecFragment.applyCheckedStyle(fragment, binding)
        binding.optionTwo.setOnClickListener(SpecCheckClickListener(binding, fragment))
        binding.optionOne.setOnClickListener(SpecDialogClickListener(binding, fragment))
        binding.labelFirst.setOnClickListener(DialogDismissClickListener(dialog))
        binding.labelThird.setOnClickListener(RatioConfirmClickListener(binding, fragment, dialog))
    }
}
