package app.goods.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.core.BaseViewModel
import app.combine.SkuSpecMatrix
import app.core.process.NonNullStringLiveData
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity
import com.ixsalio.android.supplier.repository.entity.NewGoodsSpecEntity
import java.util.ArrayList
import java.util.Calendar

class GoodsEditViewModel(state: SavedStateHandle) : BaseViewModel(state) {

    var keyword: String = ""
    var enabled = true
    var currentTab: String = ""

    val currencyText = NonNullStringLiveData()

    val priceText = NonNullStringLiveData()

    val selectedCurrency = MutableLiveData<CurrencyEntity?>()

    val currencyList = arrayListOf<CurrencyEntity>()

    val dateList = ArrayList<String>()
    val year = NonNullStringLiveData()
    val month = NonNullStringLiveData()
    val day = NonNullStringLiveData()

    val skuSpecMatrix = SkuSpecMatrix(viewModelScope, false)

    val specResult = MutableLiveData<UiModel<NewGoodsSpecEntity>>()
    val saveResult = MutableLiveData<UiModel<Any?>>()

    init {
        // Today's date fills the pickers; the list holds today and the next 7 days
        Calendar.getInstance().apply {
            // Eight passes: the first also sets the year, month and day pickers, and each pass
            // adds a label and then moves on one day, so month and year rollover come from
            // Calendar.
            repeat(8) { i ->
                if (i == 0) {
                    year.value = get(Calendar.YEAR).toString()
                    // Calendar.MONTH counts from zero, hence the +1. "%02d" pads to two digits, so
                    // month 3 reads "03".
                    month.value = String.format("%02d", get(Calendar.MONTH) + 1)
                    day.value = String.format("%02d", get(Calendar.DAY_OF_MONTH))
                }
                dateList.add("${get(Calendar.YEAR)}年${String.format("%02d", get(Calendar.MONTH) + 1)}月${
                    String.format("%02d", get(Calendar.DAY_OF_MONTH))
                }日")
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }
    }
}
