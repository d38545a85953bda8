/*
 * When a spec value is edited, copies its new name into every SKU spec with the same id and
 * refreshes each affected SKU's name text.
 */
package app.goods.editor

import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecValueUpdateLambda(private val fragment: EditGoodsSpecFragment) :
    (EditableSpecEntity, EditableSpecEntity.EditableSpecValueEntity) -> Unit {
    override fun invoke(
        spec: EditableSpecEntity,
        specValue: EditableSpecEntity.EditableSpecValueEntity
    ) {
        fragment.skuAdapter.data.forEach { skuEntity ->
            skuEntity.specList.forEach { skuSpecEntity ->
                if (skuSpecEntity.id == specValue.id) {
                    skuSpecEntity.specValueName = specValue.specValueName
                    skuEntity.refreshSpecNameText()
                }
            }
        }
        // Set even when no SKU matched the edited value.
        fragment.viewModel.isLoading = true
    }
}
