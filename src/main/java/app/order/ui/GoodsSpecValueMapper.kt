/*
 * A single shared function object that turns a goods spec into its spec value text.
 */
package app.order.ui

import com.ixsalio.android.supplier.repository.entity.RawOrderEntity

object GoodsSpecValueMapper : (RawOrderEntity.GoodsSpecEntity) -> CharSequence {
    override fun invoke(spec: RawOrderEntity.GoodsSpecEntity): CharSequence = spec.specValue
}
