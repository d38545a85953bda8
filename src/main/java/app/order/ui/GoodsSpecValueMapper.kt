package app.order.ui

import com.ixsalio.android.supplier.repository.entity.RawOrderEntity

/**
 * Stateless singleton that maps a spec entry to its specValue.
 */
object GoodsSpecValueMapper : (RawOrderEntity.GoodsSpecEntity) -> Any? {
    override fun invoke(spec: RawOrderEntity.GoodsSpecEntity): Any? = spec.specValue
}
