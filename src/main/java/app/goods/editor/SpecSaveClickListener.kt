package app.goods.editor

import android.view.View
import app.util.AppUtils
import base.util.NumberUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecSaveClickListener(private val fragment: EditGoodsSpecFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.run {
            val viewModel = getViewModel()
            val graphVM = graphViewModel
            val specList: List<SpecEntity> = specAdapter.data
            val skuList: List<SkuEntity> = skuAdapter.data
            // With no specs, saving turns spec mode off instead of validating.
            if (specList.isNotEmpty()) {
                // Checks run in order and stop at the first failure, so each tap shows at most one
                // toast.
                val valid = run check@{
                    for (spec in specList) {
                        if (spec.valueList.isEmpty() || spec.valueList.any { it.valueText.isEmpty() }) {
                            AppUtils.showToast("请输入规格值")
                            return@check false
                        }
                        if (spec.withImage && spec.valueList.any { it.imageEntity == null }) {
                            AppUtils.showToast("请添加规格图片")
                            return@check false
                        }
                    }
                    // Commission needs both the overall ratio and a ratio on every SKU.
                    if (graphVM.commissionEnabled.value) {
                        if (graphVM.commissionRatio.value.isEmpty()
                                || skuList.any { it.commissionRatio.get().isNullOrBlank() }) {
                            AppUtils.showToast("您已开启返佣，但未设置返佣比例")
                            return@check false
                        }
                    }
                    if (graphVM.currency.isEmpty()) {
                        AppUtils.showToast("请选择供货价币种")
                        return@check false
                    }
                    if (skuList.any { it.supplyPrice.get().isNullOrBlank() }) {
                        AppUtils.showToast("请输入供货价")
                        return@check false
                    }
                    if (graphVM.retailPriceEnabled.value && skuList.any { it.retailPrice.get().isNullOrBlank() }) {
                        AppUtils.showToast("请输入统一零售价")
                        return@check false
                    }
                    // This runs after the blank check, so it catches only filled prices that parse
                    // to zero.
                    if (skuList.any { NumberUtils.parseFloat(it.supplyPrice.get()) == 0f }) {
                        AppUtils.showToast("供货价必须大于0")
                        return@check false
                    }
                    // Equal prices pass. Only a retail price below the supply price fails.
                    if (graphVM.retailPriceEnabled.value && skuList.any {
                                NumberUtils.parseFloat(it.retailPrice.get()) < NumberUtils.parseFloat(it.supplyPrice.get())
                            }) {
                        AppUtils.showToast("统一零售价不能小于供货价")
                        return@check false
                    }
                    // a repeated item code makes the distinct count smaller than the filled count
                    val distinctCodeCount = skuList.map { it.itemCode.get() }.toSet().count { !it.isNullOrEmpty() }
                    // Empty codes are left out of both counts, so any number of SKUs may leave the
                    // code blank.
                    val filledCodeCount = skuList.count { !it.itemCode.get().isNullOrEmpty() }
                    if (distinctCodeCount != filledCodeCount) {
                        AppUtils.showToast("您所填写的商家货品编号有重复，请检查")
                        return@check false
                    }
                    true
                }
                if (valid) {
                    // The network is checked only after every field passes. The submit then runs
                    // in the view model's scope.
                    if (!AppUtils.isNetworkAvailable()) {
                        AppUtils.showToast("貌似网络不太稳定，请稍后重试")
                    } else {
                        viewModel.launch { submitSpecs(viewModel, specList, graphVM, skuList) }
                    }
                }
            } else {
                graphVM.specEnabled.postValue(false)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
