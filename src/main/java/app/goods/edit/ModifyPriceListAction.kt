package app.goods.edit

import com.ixsalio.android.supplier.repository.entity.SkuEntity
import com.ixsalio.android.supplier.ui.goods.ModifyPriceFragment

/**
 * Receives the SKUs matching the picked spec values; null (a spec row with nothing picked) empties
 * the list.
 */
class ModifyPriceListAction(private val fragment: ModifyPriceFragment) : (MutableList<SkuEntity>?) -> Unit {

    override fun invoke(it: MutableList<SkuEntity>?) {
        fragment.skuAdapter.setList(it)
    }
}
