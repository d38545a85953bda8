/*
 * Reset handler for the spec editor that only asks the fragment to rebuild its SKU list.
 */
package app.goods.editor

import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class ResetSpecAction (
	private val fragment: EditGoodsSpecFragment,
) : () -> Unit {
	override fun invoke() {
		fragment.refreshSkuList()
	}
}
