/*
 * On a successful warehouse list result, preselects the warehouse when the list has exactly one,
 * then opens a picker of all warehouse names starting at the current warehouse.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.repository.entity.WarehouseEntity
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils

class WarehouseListObserver(
	private val fragment: EditGoodsFragment
) : Observer<UiModel<List<WarehouseEntity>>> {
	override fun onChanged(result: UiModel<List<WarehouseEntity>>) {
		if (result.isSuccess) {

			result.data?.run {
				// Only a single warehouse is chosen automatically; with several, the existing
				// warehouseId is kept.
				if (this.size == 1) {
					//默认第一个仓库
					fragment.viewModel.warehouseId = this[0].id
					fragment.viewModel.category.postValue(this[0].name)
				}
			}
			val warehouseList = result.takeData()
			if (warehouseList != null) {
				// indexOfFirst gives -1 when no warehouse matches the current id, for example when
				// several exist and none has been chosen yet.
				val dialog = CoroutineUtils.showPickerDialog(
					fragment.requireActivity(),
					warehouseList.indexOfFirst { it.id == fragment.viewModel.warehouseId },
					warehouseList.map { x -> x.name },
					WarehouseSelectLambda(warehouseList, fragment)
				)
				dialog.showIn(fragment.childFragmentManager)
			}
		}
	}
}
