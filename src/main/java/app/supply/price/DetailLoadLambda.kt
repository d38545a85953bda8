/*
 * Loads one supply price detail each time it is invoked. It launches in the fragment's view model
 * scope and requests the detail for priceId. On success it copies the result's fields into the
 * view model's live data, and only then posts the whole result, so observers find the fields
 * already filled.
 */
package app.supply.price

import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.core.DateFormats
import com.ixsalio.android.supplier.ui.price.SupplyPriceDetailFragment
import java.util.Date
import kotlinx.coroutines.launch

class DetailLoadLambda(private val fragment: SupplyPriceDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            viewModelScope.launch {
                requestResult(ApiServiceHolder.apiService.getSupplyPriceDetail(
                    mapOf("id" to priceId)
                )).also {
                    if (it.isSuccess) {
                        it.data?.also { result ->
                            auditReason.value = result.auditReason
                            bn.value = result.bn
                            supplyPriceAfter.value = result.supplyPriceAfter
                            // This reads auditReason after it is set two lines above, so it tests
                            // this result's reason. A reason alone is not enough: the status must
                            // also be "20" or "30".
                            rejected.value = auditReason.value.isNotEmpty()
                                    && (result.status == "20" || result.status == "30")
                            changeDate.value =
                                DateFormats.timeDayFormat.format(Date(DateFormats.toMillis(result.changeTime)))
                            remark.value = result.remark
                            currency.value =
                                result.currencyList.find { it.code == result.currencyAfter }
                        }
                    }
                    // This line runs for success and failure results alike, so observers also hear
                    // about failed requests.
                    detailResult.postValue(it)
                }
            }
        }
    }
}
