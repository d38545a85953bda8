/*
 * Handles a pick from the warehouse choice list: the chosen index selects an entry, and its id and
 * name go to the edit view model.
 */
package app.goods.editor

import com.ixsalio.android.supplier.repository.entity.WarehouseEntity
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

/**
 * 选择了发货仓库：记录仓库ID，并显示仓库名称
 */
class WarehouseSelectLambda(
    private val warehouses: List<WarehouseEntity>,
    private val fragment: EditGoodsFragment
) : (Int) -> Unit {
    /**
     * index must be within warehouses.
     */
    override fun invoke(index: Int) {
        warehouses[index].run {
            fragment.viewModel.warehouseId = id
            // postValue delivers the name to observers later, on the main thread, after the id has
            // already been set.
            fragment.viewModel.category.postValue(name)
        }
    }
}
