/*
 * Prepares the inventory screen and loads its spec data. It first paints the scroll view with the
 * primary colour. It then starts a coroutine in viewModelScope that requests the goods store for
 * the view model's spuId. When that request succeeds with data, the SKU spec matrix is built
 * before the result goes out.
 */
package app.goods.edit

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import kotlinx.coroutines.launch
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.NewGoodsSpecEntity
import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment

class ModifyInventoryInitAction(private val fragment: ModifyInventoryFragment) : () -> Unit {

    override fun invoke() {
        CoroutineUtils.setScrollBackground(
            fragment.binding.scrollView,
            ContextCompat.getColor(
                AppContext.context,
                R.color.primaryColor
            )
        )
        val viewModel = fragment.viewModel
        // viewModelScope cancels this request when the view model is cleared.
        viewModel.viewModelScope.launch {
            val result = viewModel.requestResult(
                ApiServiceHolder.apiService.getGoodsStore(mapOf("spuId" to viewModel.spuId))
            )
            if (result.isSuccess) {
                val data = result.data as NewGoodsSpecEntity?
                if (data != null) {
                    // Build the SKU combinations before publishing the result
                    viewModel.skuSpecMatrix.prepareSpecs(data.goodsSpecs, data.goodsProducts, "/")
                }
            }
            // Posted whether or not the request succeeded, so observers receive failures too;
            // postValue can be called from any thread.
            viewModel.specLiveData.postValue(result)
        }
    }

}
