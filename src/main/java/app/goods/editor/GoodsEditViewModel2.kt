/*
 * Holds edit-screen state and builds the SKU list from the chosen specs, reusing an existing SKU
 * wherever its spec value ids match. generateSkus reads the currency symbol and commission
 * settings from the passed graphVM to seed any new SKU, refreshes each SKU's spec name text, and
 * publishes through skuAvailable whether the list has any entries. defaultSpecs lives in the
 * companion object, so every instance of this view model shares the one list.
 */
package app.goods.editor

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.core.process.BooleanLiveData
import app.core.process.UiModel
import com.ixsalio.android.supplier.repository.entity.DefaultSpecEntity
import java.util.ArrayList

class GoodsEditViewModel2(state: SavedStateHandle) : AppViewModel(state) {
    companion object {
        val defaultSpecs: MutableList<DefaultSpecEntity> = arrayListOf()
    }

    var isLoading = false
    var hasSpecs = false
    val skuAvailable = BooleanLiveData()
    val shelfResult = MutableLiveData<UiModel<Any>>()
    val delistResult = MutableLiveData<UiModel<Any>>()

    /**
     * Yields one SKU per value for one spec, or one per value pair for two specs, in value order;
     * any other spec count, zero included, gives an empty list. Example: specs with 2 and 3 values
     * give 6 SKUs.
     */
    fun generateSkus(graphVM: GoodsEditViewModel,
                     specList: List<EditableSpecEntity>,
                     skuList: List<EditableSkuEntity>):
            List<EditableSkuEntity> {
        val newSkuList = ArrayList<EditableSkuEntity>()
        // Every SKU, reused or new, goes through here, so its spec name text is refreshed before
        // it joins the result.
        fun handle(sku: EditableSkuEntity) {
            sku.refreshSpecNameText()
            newSkuList.add(sku)
        }

        when (specList.size) {
            1 -> {
                // With one spec, a stored SKU matches only when its id list is exactly the single
                // value id.
                specList[0].let { spec ->
                    spec.valueList.forEach { value ->
                        skuList.find { sku ->
                            sku.specValueIdList == listOf(value.id)
                        }?.let {
                            handle(it)
                        } ?: handle(EditableSkuEntity(
                                currencySymbol = graphVM.currencySymbol,
                                specList = listOf(
                                        EditableSkuEntity.SpecValueEntity(
                                                value.id, spec.specName,
                                                value.specValueName)),
                                specValueIdList = listOf(value.id),
                                commissionOpen = ObservableBoolean(
                                        graphVM.unifiedPriceLoading.value == true),
                                commissionCanModify = ObservableBoolean(
                                        graphVM.currencyLiveData.value != true),
                                commissionRatio = ObservableField<String>(
                                        graphVM.commissionRate.value)))
                    }
                }
            }
            2 -> {
                val specs = specList
                val specs1 = specs[0]
                val specs2 = specs[1]

                for (value1 in specs1.valueList) {
                    for (value2 in specs2.valueList) {
                        // Both sides are sorted before comparing, so a stored SKU matches whatever
                        // order its two ids were kept in; stored [7, 3] matches values 3 and 7.
                        val sku = skuList.find { sku ->
                            sku.specValueIdList.sorted() ==
                                    listOf(value1.id, value2.id).sorted()
                        }
                        // A new SKU gets commissionOpen only when unifiedPriceLoading is exactly
                        // true, while commissionCanModify is true both for false and for a null
                        // currencyLiveData.
                        sku?.run { handle(this) } ?: handle(EditableSkuEntity(
                                currencySymbol = graphVM.currencySymbol,
                                specList = listOf(
                                        EditableSkuEntity.SpecValueEntity(
                                                value1.id, specs1.specName,
                                                value1.specValueName),
                                        EditableSkuEntity.SpecValueEntity(
                                                value2.id, specs2.specName,
                                                value2.specValueName)),
                                specValueIdList = listOf(value1.id, value2.id),
                                commissionOpen = ObservableBoolean(
                                        graphVM.unifiedPriceLoading.value == true),
                                commissionCanModify = ObservableBoolean(graphVM.currencyLiveData.value != true),
                                commissionRatio = ObservableField<String>(graphVM.commissionRate.value)))
                    }
                }
            }
        }

        // postValue hands the flag over asynchronously, so observers may see it after this
        // returns; an empty list reports false.
        skuAvailable.postValue(newSkuList.isNotEmpty())
        return newSkuList
    }

}
