package app.goods.edit

import com.ixsalio.android.supplier.repository.entity.SkuEntity
import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment

class ModifyInventoryListAction(private val fragment: ModifyInventoryFragment) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // Replaces the whole list; the input must be a List of SkuEntity.
        fragment.goodsAdapter.replaceData(it as List<SkuEntity>)
    }

}
