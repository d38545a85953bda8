/*
 * Copies the chosen date entry into the view model's year, month and day fields.
 */
package app.supply.price

import com.ixsalio.android.supplier.ui.price.SupplyPriceModifyFragment

class DateSelectionHandler(private val f: SupplyPriceModifyFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Text after 日 is dropped; an entry that splits into fewer than three parts throws.
        val (year, month, day) = f.viewModel.dates[index].split("年", "月", "日")
        f.viewModel.year.value = year
        f.viewModel.month.value = month
        f.viewModel.day.value = day
    }
}
