/*
 * Holds the editable state of the supply price modification screen: the detail fields that
 * loadDetail fills, the chosen currency and effective date, and detailResult for the load outcome.
 * The init block builds the date choices once, when the view model is created, from the device
 * calendar.
 */
package app.supply.price

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.core.process.BooleanLiveData
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity
import com.ixsalio.android.supplier.repository.entity.SupplyPriceDetailEntity
import java.util.Calendar

class ModifyPriceViewModel(state: SavedStateHandle) : AppViewModel(state) {
    var supplyId: String? = null
    @JvmField val auditReason = NonNullStringLiveData()
    @JvmField val canSubmit = BooleanLiveData()
    var status = ""

    @JvmField val batchNo = NonNullStringLiveData()
    @JvmField val priceAfter = NonNullStringLiveData()
    @JvmField val remark = NonNullStringLiveData()
    @JvmField val currencyAfter = MutableLiveData<CurrencyEntity?>()
    val currencyList = mutableListOf<CurrencyEntity>()

    @JvmField val year = NonNullStringLiveData()
    @JvmField val month = NonNullStringLiveData()
    @JvmField val day = NonNullStringLiveData()
    val dates = mutableListOf<String>()

    init {
        // Today is preselected; the list holds today and the following seven days
        val calendar = Calendar.getInstance()
        // The loop runs eight times. The first pass also seeds year, month and day. Each pass adds
        // a label for the current calendar day and then moves forward one day, so month and year
        // roll over through Calendar.
        repeat(8) { time ->
            if (time == 0) {
                year.value = "${calendar.get(Calendar.YEAR)}"
                // Calendar.MONTH is zero based, so January becomes "01".
                month.value = "%02d".format(calendar.get(Calendar.MONTH) + 1)
                day.value = "%02d".format(calendar.get(Calendar.DAY_OF_MONTH))
            }
            val yd = "${calendar.get(Calendar.YEAR)}"
            val m = "%02d".format(calendar.get(Calendar.MONTH) + 1)
            val d = "%02d".format(calendar.get(Calendar.DAY_OF_MONTH))
            val newYMD = "${yd}年${m}月${d}日"
            dates.add(newYMD)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    val detailResult = MutableLiveData<UiModel<SupplyPriceDetailEntity>>()


}
