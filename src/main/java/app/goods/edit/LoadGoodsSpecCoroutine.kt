/*
 * Loads spec and price data for the owner's spuId and prepares the owner's spec state before
 * publishing the result. A failed request or null data is posted unchanged, so observers get it
 * without any state being touched.
 */
package app.goods.edit

import app.api.ApiServiceHolder

class LoadGoodsSpecCoroutine(private val owner: GoodsEditViewModel) {

    suspend fun run() {

        val result = owner.requestResult(ApiServiceHolder.apiService.getGoodsPrice(mapOf("spuId" to owner.spuId)))

        if (!result.isSuccess) {
            owner.specLiveData.postValue(result)
            return
        }
        val spec = result.data
        if (spec == null) {
            owner.specLiveData.postValue(result)
            return
        }
        // With no specs, the default SKU is the first product's skuId, or "" if there are no
        // products; otherwise the spec matrix is built with "/" as the separator.
        owner.noSpec = spec.goodsSpecs.isEmpty()

        //处理SKU列表
        if (owner.noSpec) owner.defaultSkuId = spec.goodsProducts.firstOrNull()?.skuId ?: ""
        else owner.skuSpecMatrix.prepareSpecs(spec.goodsSpecs, spec.goodsProducts, "/")

        // Clearing first keeps repeated loads from piling up currencies.
        owner.currencyList.clear()
        owner.currencyList.addAll(spec.currencyList)
        // This is null when no listed currency has the spec's currencyCode.
        owner.selectedCurrency.value = owner.currencyList.firstOrNull { it.code == spec.currencyCode }
        // The result is posted last, so observers see fully prepared state.
        owner.specLiveData.postValue(result)
    }
}
