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
            // Input is capped at 3 characters. The DefaultTab.instance filter runs first.
            input.filters = arrayOf(DefaultTab.instance, InputFilter.LengthFilter(3))
            val currencyLiveData = fragment.graphVM.currencyLiveData.value
            // Null and true both check optionOne. Only false checks optionTwo and prefills input
            // with commissionRate.
            when {
                currencyLiveData == null -> {
                    optionOne.isChecked = true
                    optionTwo.isChecked = false
                }
                currencyLiveData == false -> {
                    optionOne.isChecked = false
                    optionTwo.isChecked = true
                    input.setText(fragment.graphVM.commissionRate.value)
                }
                currencyLiveData == true -> {
                    optionOne.isChecked = true
                    optionTwo.isChecked = false
                }
            }
            fragment.bindSpecFilter(dialogBinding)

            // Listeners are attached after the initial checked state is set.
            optionOne.setOnClickListener(RefreshListener(dialogBinding, fragment))

            optionTwo.setOnClickListener(ItemClickListener(dialogBinding, fragment))

            labelFirst.setOnClickListener(StockConfirmClickListener(dialog))

            labelThird.setOnClickListener(SpecFilterConfirmClick(dialogBinding, fragment, dialog))
        }

    }
}
