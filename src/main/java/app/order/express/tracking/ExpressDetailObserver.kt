/*
 * Reacts to the result of loading tracking details for ExpressDetailFragment. On success it sizes
 * the tabs and the pager to the number of tracking entries; on failure it puts an error view over
 * the pager. The retry action relaunches loadTrackingDetail through the view model's launchSafely,
 * which feeds a new result back into this observer.
 */
package app.order.express.tracking

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.common.ext.CommonExt
import app.config.AppContext
import app.core.process.UiModel
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.express.ExpressDetailFragment

class ExpressDetailObserver(private val fragment: ExpressDetailFragment) : Observer<UiModel<*>> {

    override fun onChanged(result: UiModel<*>) {
        if (result.isSuccess) {
            val trackingListSize = (fragment.viewModel.trackingDetails).size
            // Tabs are shown only when there is more than one package; with a single entry the
            // pager is shown alone.
            if (trackingListSize > 1) {
                fragment.binding.tabLayout.visibility = View.VISIBLE
                fragment.binding.tabLayout.setTabMode(0)
                fragment.binding.tabLayout.setContentAdapter(TabPagerAdapter(fragment, trackingListSize))
            } else {
                fragment.binding.tabLayout.visibility = View.GONE
            }
            // The pager leaves its loading frame before it gets pages, so they go into the pager.
            CommonExt.showContent(fragment.binding.viewPager)
            // The limit equals the page count so every package page stays created; three packages
            // keep all three pages alive.
            fragment.binding.viewPager.offscreenPageLimit = trackingListSize
            fragment.binding.viewPager.adapter = OrderPagerAdapter(trackingListSize, fragment.childFragmentManager)
            fragment.binding.tabLayout.setViewPager(fragment.binding.viewPager)
            // The content state is set again after the adapter and tabs are in place.
            CommonExt.showContent(fragment.binding.viewPager)
        } else {
            CommonExt.showError(
                fragment.binding.viewPager,
                R.drawable.ic_network_error,
                "网络有点不给力啊",
                ContextCompat.getColor(AppContext.context, R.color.colorTextHint),
                "点我重试"
            ) {
                fragment.viewModel.launchSafely { fragment.viewModel.loadTrackingDetail() }
            }
        }
    }
}
