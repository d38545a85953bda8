/*
 * Turns a list callback into a single-item one by passing on the first SKU, or null when the list
 * is null or empty.
 */
package app.goods.editor

import com.ixsalio.android.supplier.repository.entity.SkuEntity

class FirstSkuCallback(private val callback: (SkuEntity?) -> Unit) : (List<SkuEntity>?) -> Unit {
    override fun invoke(value: List<SkuEntity>?) {
        callback.invoke(value?.firstOrNull())
    }
}
