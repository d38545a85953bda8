package app.goods.edit

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.core.AppContext
import app.oss.upload.util.launch
import app.oss.upload.util.setScrollBackground
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.NewGoodsSpecEntity
import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment

class ModifyInventoryInitAction(private val fragment: ModifyInventoryFragment) : () -> Unit {

    override fun invoke() {
        // The scroll background is set to the primary color before each load.
        fragment.binding.scrollView.setScrollBackground(
            ContextCompat.getColor(
                AppContext.getContext(),
                R.color.primaryColor
            )
        )
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            val result = viewModel.request(
                ApiServiceHolder.getService().getGoodsSpec(mapOf("spuId" to viewModel.spuId))
            )
            if (result.isSuccess) {
                val data = result.data as NewGoodsSpecEntity?
                if (data != null) {
                    // Build the SKU combinations before publishing the result
                    viewModel.specHelper.combine(data.goodsSpecs, data.goodsProducts, "/")
                }
            }
            // Published whether or not the request succeeded, so observers also receive failures.
            // postValue allows posting from a background thread.
            viewModel.specState.postValue(result)
        }
    }

}
