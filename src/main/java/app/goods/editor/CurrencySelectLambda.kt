/*
 * Applies the currency picked at an index to the spec fragment. Its code and symbol go to
 * graphViewModel, its name is posted to observers, and every SKU row takes the new symbol.
 */
package app.goods.editor

import com.ixsalio.android.supplier.repository.entity.CurrencyEntity
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

/**
 * 选择了新的币种，更新币种信息和sku列表
 */

class CurrencySelectLambda(
    private val currencies: List<CurrencyEntity>,
    private val fragment: EditGoodsSpecFragment
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        // index must be within currencies, or the lookup throws.
        currencies[index].run {
            fragment.run {
                graphViewModel.currencyCode = code
                graphViewModel.currencySymbol = symbol
                // 通知币种变化
                graphViewModel.currencyName.postValue(name)
                // Notifying price makes any bound price view redraw with the symbol just copied
                // onto the row.
                skuAdapter.data.forEach {
                    it.currencySymbol = graphViewModel.currencySymbol
                    it.price.notifyChange()
                }
            }
        }
    }

}
