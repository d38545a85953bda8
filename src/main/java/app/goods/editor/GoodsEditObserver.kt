package app.goods.editor

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.core.process.UiModel
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

/**
 * The save result of the form: on success the form is left (the goods lists reload on the bus
 * event saveGoods posted); a failure keeps the user on the form with the filled values.
 */
class GoodsEditObserver(private val fragment: EditGoodsFragment) : Observer<UiModel<Any>> {
    override fun onChanged(value: UiModel<Any>) {
        if (value.isSuccess) {
            fragment.findNavController().popBackStack()
        }
    }
}
