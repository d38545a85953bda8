/*
 * Validates the spec editor before saving: each spec needs values, value names and, where
 * required, images; then the SKU rows need commission, currency, prices and unique item codes. The
 * first failed check shows one toast and stops. If every check passes and the network is up,
 * SaveGoodsLambda runs in the view model. With no specs, only sellLoading is reset.
 */
package app.goods.editor

import android.view.View
import app.core.ToastUtils
import app.core.EmailUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecSaveClickListener(private val fragment: EditGoodsSpecFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.run {
            val viewModel = this.viewModel
            val graphVM = graphViewModel
            val specList: List<EditableSpecEntity> = specAdapter.data
            val skuList: List<EditableSkuEntity> = skuAdapter.data
            if (specList.isNotEmpty()) {
                // The labelled run returns false at the first failing rule, so the checks run in
                // the order written and later ones are skipped.
                val valid = run check@{
                    for (spec in specList) {
                        if (spec.valueList.isEmpty() || spec.valueList.any { it.specValueName.isEmpty() }) {
                            ToastUtils.showToast("请输入规格值")
                            return@check false
                        }
                        if (spec.hasImage && spec.valueList.any { it.imageEntity == null }) {
                            ToastUtils.showToast("请添加规格图片")
                            return@check false
                        }
                    }
                    // Commission is checked only when unifiedPriceLoading is on; then the rate and
                    // each row's ratio must be non-blank.
                    if (graphVM.unifiedPriceLoading.value) {
                        if (graphVM.commissionRate.value.isEmpty()
                                || skuList.any { it.commissionRatio.get().isNullOrBlank() }) {
                            ToastUtils.showToast("您已开启返佣，但未设置返佣比例")
                            return@check false
                        }
                    }
                    // The currency is checked before any price, so a missing currency is reported
                    // first.
                    if (graphVM.currencyCode.isEmpty()) {
                        ToastUtils.showToast("请选择供货价币种")
                        return@check false
                    }
                    if (skuList.any { it.price.get().isNullOrBlank() }) {
                        ToastUtils.showToast("请输入供货价")
                        return@check false
                    }
                    // Retail prices are required only while unifiedPriceLiveData is true, and the
                    // comparison below depends on the same switch.
                    if (graphVM.unifiedPriceLiveData.value && skuList.any { it.unifiedRetailPrice.get().isNullOrBlank() }) {
                        ToastUtils.showToast("请输入统一零售价")
                        return@check false
                    }
                    // This runs after the blank check, so every price here has text; a value that
                    // parses to 0 is rejected.
                    if (skuList.any { EmailUtils.parseFloatOrDefault(it.price.get()) == 0f }) {
                        ToastUtils.showToast("供货价必须大于0")
                        return@check false
                    }
                    if (graphVM.unifiedPriceLiveData.value && skuList.any {
                                EmailUtils.parseFloatOrDefault(it.unifiedRetailPrice.get()) < EmailUtils.parseFloatOrDefault(it.price.get())
                            }) {
                        ToastUtils.showToast("统一零售价不能小于供货价")
                        return@check false
                    }
                    // a repeated item code makes the distinct count smaller than the filled count
                    val distinctCodeCount = skuList.map { it.supplierSkuCode.get() }.toSet().count { !it.isNullOrEmpty() }
                    // Example: codes "A", "A" and "" give one distinct filled code but two filled
                    // ones, so the save is refused.
                    val filledCodeCount = skuList.count { !it.supplierSkuCode.get().isNullOrEmpty() }
                    if (distinctCodeCount != filledCodeCount) {
                        ToastUtils.showToast("您所填写的商家货品编号有重复，请检查")
                        return@check false
                    }
                    true
                }
                if (valid) {
                    // The network check comes after validation, so input errors are still reported
                    // while offline.
                    if (!ToastUtils.isNetworkAvailable()) {
                        ToastUtils.showToast("貌似网络不太稳定，请稍后重试")
                    } else {
                        viewModel.launchSafely { SaveGoodsLambda(viewModel, specList, graphVM, skuList).run() }
                    }
                }
            } else {
                graphVM.sellLoading.postValue(false)
            }
        }
        // Runs whatever the outcome of validation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
