/*
 * Sends the edited price, currency, change time and remark for supplyId while a loading indicator
 * shows. On success it confirms with a toast, broadcasts the new values as an event and pops the
 * back stack.
 */
package app.supply.price

import androidx.navigation.NavController
import app.api.ApiServiceHolder
import app.core.DateFormats
import app.core.ToastUtils
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity

suspend fun ModifyPriceViewModel.submitPrice(
    date: String, currencyEntity: CurrencyEntity, price: String, navController: NavController?
) {
    val text = App.instance.getString(R.string.app_dialog_submit_ing)
    showLoading(text)
    val flow = ApiServiceHolder.apiService.editSupplyPrice(
        mapOf(
            "id" to supplyId,
            "changeTime" to DateFormats.toMillis(date),
            "currencyAfter" to currencyEntity.code,
            "supplyPriceAfter" to price,
            "remark" to remark.value
        )
    )
    val result = requestResult(flow)
    if (result.isSuccess) {
        hideLoading()
        ToastUtils.showToast(App.instance.getString(R.string.modify_supply_price_success))
        // The event carries the id, the change time in milliseconds, the symbol taken from
        // currencyAfter's current value, and the price. A null id or symbol is sent as an empty
        // string.
        val array = arrayOf<Any>(
            supplyId ?: "",
            DateFormats.toMillis(date),
            currencyAfter.value?.symbol ?: "",
            price
        )
        CoroutineUtils.sendEvent("bus_modify_supply_price_success", *array)
        navController?.popBackStack()
    }
}
