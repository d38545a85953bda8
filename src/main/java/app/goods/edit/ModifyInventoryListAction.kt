package app.goods.edit

import com.ixsalio.android.supplier.repository.entity.SkuEntity
import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment

class ModifyInventoryListAction(private val fragment: ModifyInventoryFragment) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // Replaces the whole list; the input is a List of SkuEntity, or null (a spec row with
        // nothing picked), which empties it.
        fragment.goodsAdapter.setList(it as List<SkuEntity>?)
    }

}
