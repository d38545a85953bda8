/*
 * When a date is picked by index, splits that dateList entry on 年, 月 and 日 and writes the year,
 * month and day values.
 */
package app.goods.edit

import com.ixsalio.android.supplier.ui.goods.ModifyPriceFragment

class ModifyPriceDateSplitLambda(private val fragment: ModifyPriceFragment) : Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        // An entry such as "X年Y月Z日" splits to ["X","Y","Z",""]; an entry missing a separator
        // leaves too few parts for the indexes below.
        val split = fragment.viewModel.dateList[index].split("年", "月", "日")
        fragment.viewModel.year.value = split[0]
        fragment.viewModel.month.value = split[1]
        fragment.viewModel.day.value = split[2]
    }
}
