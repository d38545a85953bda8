/*
 * Reacts to the loaded express list for the goods editor, and only when the load succeeded. A list
 * with exactly one entry is stored straight into expressLiveData. A picker is then opened with
 * every entry's name, and ExpressSelectFunction handles the choice.
 */
package app.goods.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.repository.entity.ExpressForGoodsEntity
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class ExpressListObserver(private val fragment: EditGoodsFragment) : Observer<UiModel<List<ExpressForGoodsEntity>>> {
    override fun onChanged(result: UiModel<List<ExpressForGoodsEntity>>) {
        if (result.isSuccess) {
            // The single-entry case is stored before the picker's preselected index is computed.
            result.data?.run {
                // 支持的快递只有一家，直接赋值成功
                if (this.size == 1) {
                    (fragment.viewModel.expressLiveData as MutableLiveData<ExpressForGoodsEntity>).value = this[0]
                }
            }
            result.takeData()?.run {
                // indexOfFirst gives -1 when no entry's id matches the current express, including
                // when none is set yet.
                CoroutineUtils.showPickerDialog(fragment.requireActivity(), this.indexOfFirst { it.id == fragment.viewModel.expressLiveData.value?.id }, this.map { it.name }, ExpressSelectFunction(fragment, this)).showIn(fragment.childFragmentManager)
            }
        }
    }
}
