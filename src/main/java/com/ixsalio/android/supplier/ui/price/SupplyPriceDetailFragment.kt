/*
 * Shows the details of one supply price inside a scrolling layout. restoreState binds the view
 * model to the layout and copies the applicationId navigation argument into priceId. initView
 * passes every detailResult update to SupplyPriceDetailObserver. onFirstLoad tints the scroll view
 * with the query background colour and then starts the load through DetailLoadLambda, which relies
 * on priceId having been set in restoreState.
 */
package com.ixsalio.android.supplier.ui.price

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.config.AppContext
import app.base.core.StatPageActivity
import app.ui.binding.ScrollDetailBinding
import app.supply.price.DetailLoadLambda
import app.supply.price.SupplyPriceDetailFragmentArgs
import app.supply.price.SupplyPriceDetailObserver
import app.supply.price.SupplyPriceDetailViewModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

/**
 * 供货价-查看详细
 */
class SupplyPriceDetailFragment : StatPageActivity<ScrollDetailBinding, SupplyPriceDetailViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_common_list_detail

    override val viewModel: SupplyPriceDetailViewModel by viewModels()

    private val navArgs by navArgs<SupplyPriceDetailFragmentArgs>()

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        viewModel.apply {
            // The view model uses this id to decide which price it loads.
            priceId = navArgs.applicationId
        }
    }

    override fun initView() {
        // The fragment itself is the lifecycle owner, so results reach the observer only while the
        // fragment is at least started.
        viewModel.detailResult.observe(this, SupplyPriceDetailObserver(this))
    }

    override fun onFirstLoad() {
        CoroutineUtils.applyBackgroundColor(binding.scrollView, ContextCompat.getColor(AppContext.context, R.color.color_query_bg))
        // 加载详情
        // The load runs in viewModelScope, so it is tied to the view model's lifetime rather than
        // the fragment view's, and is cancelled when the view model is cleared.
        DetailLoadLambda(this).invoke()
    }

    override fun initContent() = DataBusinessType.SUPPLY_PRICE.value

    override fun pageType2() = binding.toolbar.title
}
