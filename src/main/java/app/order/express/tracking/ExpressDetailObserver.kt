package app.order.express.tracking

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.common.ext.CommonExt
import app.core.AppContext
import app.core.process.PagingResult
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.express.ExpressDetailFragment

/**
 * Builds one pager page per package once tracking details load, or shows an error with a retry
 * button.
 */
class ExpressDetailObserver(private val fragment: ExpressDetailFragment) : Observer<PagingResult<*>> {

    override fun onChanged(result: PagingResult<*>) {
        if (result.isSuccess()) {
            val trackingListSize = (fragment.viewModel.trackingDetails).size
            // A tab strip only helps with two or more packages. A single package hides it and
            // shows just the pager.
            if (trackingListSize > 1) {
                fragment.binding.tab.visibility = View.VISIBLE
                fragment.binding.tab.setTabMode(0)
                fragment.binding.tab.setContentAdapter(TabPagerAdapter(fragment, trackingListSize))
            } else {
                fragment.binding.tab.visibility = View.GONE
            }
            // The limit equals the page count, so with three packages all three pages stay alive
            // while swiping.
            fragment.binding.vp.offscreenPageLimit = trackingListSize
            fragment.binding.vp.adapter = OrderPagerAdapter(trackingListSize, fragment.childFragmentManager)
            // The pager is bound to the tab strip even when the strip is hidden, so both branches
            // share this setup.
            fragment.binding.tab.setViewPager(fragment.binding.vp)
            CommonExt.showContent(fragment.binding.vp)
        } else {
            CommonExt.showError(
                fragment.binding.vp,
                R.drawable.ic_network_error,
                "网络有点不给力啊",
                ContextCompat.getColor(AppContext.getContext(), R.color.colorTextHint),
                "点我重试"
            ) {
                // Retry reloads the tracking details. The error view is not cleared here.
                fragment.viewModel.loadTrackingDetailCoroutine()
            }
        }
    }
}
