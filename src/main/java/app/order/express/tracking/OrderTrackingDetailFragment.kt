/*
 * Shows one tracking record as a list: a header row followed by that record's state entries. The
 * record comes from an OrderTrackingDetailViewModel scoped to the parent fragment, chosen by the
 * "tag_index" argument.
 */
package app.order.express.tracking

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.base.core.AppViewModel
import app.base.core.StatPageFragment
import app.config.AppContext
import app.ui.binding.RecyclerBinding
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.ExpressDetailEntity
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

/**
 * 物流信息列表
 */
class OrderTrackingDetailFragment : StatPageFragment<RecyclerBinding, AppViewModel>() {

    override fun getLayoutId(): Int = R.layout.oed_view_order_tracking_detail

    private val trackingViewModel by viewModels<AppViewModel>()

    /**
     * Scoped to the parent fragment, so every child page reads the trackingDetails filled by
     * loadTrackingDetail; requireParentFragment throws if there is no parent.
     */
    private val detailViewModel by lazy {
        ViewModelProvider(
            requireParentFragment(), SavedStateViewModelFactory(
                AppContext.context,
                requireParentFragment()
            )
        )[OrderTrackingDetailViewModel::class.java]
    }

    private val trackingAdapter = ExpressDetailAdapter()

    override fun restoreState(savedInstanceState: Bundle?) {
        val viewModel = detailViewModel
        // Missing arguments or key give 0; an index past trackingDetails throws when read.
        val index = arguments?.getInt("tag_index", 0) ?: 0
        val result = viewModel.trackingDetails[index]

        val showExpressList = mutableListOf<ExpressDetailEntity>()
        // The header row carries number, company and state, with the last two fields empty.
        showExpressList.add(ExpressDetailEntity(result.trackingNumber, result.companyName, result.getTrackingState(), "", ""))
        // With no state entries, one default entity is added so the list still has a second row.
        if (result.trackingStateInfo.size <= 0) {
            showExpressList.add(ExpressDetailEntity());
        } else {
            showExpressList.addAll(result.trackingStateInfo.map {
                ExpressDetailEntity.translateData(it)
            })
        }

        trackingAdapter.setNewInstance(showExpressList.toMutableList())

        binding.recyclerView.adapter = trackingAdapter
    }

    override fun pageType(): CharSequence {
        return "物流信息列表"
    }

    override fun pageType2(): CharSequence {
        return DataBusinessType.ORDER.value
    }

    /**
     * Returns the fragment's own AppViewModel, not the shared detail model.
     */
    override val viewModel: AppViewModel
        get() = trackingViewModel
}
