/*
 * Holds the supply price detail screen's state. DetailLoadLambda reads priceId as the request id
 * and fills these live data fields from a successful response. detailResult carries the whole
 * outcome and is posted after the fields are set.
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

class SupplyPriceDetailViewModel(state: SavedStateHandle) :
    AppViewModel(state) {

    var priceId: String? = null                         //申请ID
    @JvmField val auditReason = NonNullStringLiveData()     //驳回理由
    /**
     * Set true only when the audit reason is non-empty and the status is "20" or "30".
     */
    @JvmField val rejected = BooleanLiveData()
    @JvmField val bn = NonNullStringLiveData()
    @JvmField val supplyPriceAfter = NonNullStringLiveData()
    @JvmField val remark = NonNullStringLiveData()
    /**
     * Stays null when no entry in the result's currencyList has a code equal to currencyAfter.
     */
    @JvmField val currency = MutableLiveData<CurrencyEntity?>()   //新供货价币种
    @JvmField val changeDate = NonNullStringLiveData()      //变更起始日期

    val detailResult = MutableLiveData<UiModel<SupplyPriceDetailEntity>>()

}
