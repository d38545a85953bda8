/*
 * Order list screen: restoreState links the tab strip to a pager of order pages and binds four
 * count LiveData of OrderViewModel to tab observers, initData shifts counts on order status
 * events, and selectTab switches page by status code. Tracking reads the page type from the
 * subtitle text.
 */
package app.main.order.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.Tracker
import app.base.core.StatPageFragment
import app.ui.binding.TabPagerBinding2
import app.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class OrderListFragment : StatPageFragment<TabPagerBinding2, OrderViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_order_list

    override fun pageType2(): CharSequence = DataBusinessType.ORDER.value

    override fun pageType(): CharSequence = binding.subtitleText.text

    override val viewModel: OrderViewModel by viewModels()

    private val pagerAdapter by lazy {
        OrderPagerAdapter(this, childFragmentManager)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        binding.tabLayout.tabMode = 2
        binding.tabLayout.contentAdapter = TabLayoutAdapter(this)
        viewModel.totalCountLiveData.observe(this, AllCountObserver(this))
        viewModel.payedCountLiveData.observe(this,
            UnshippedCountObserver(this)
        )
        // The shipped count goes to TabSubtitleObserver, which writes it as the subtitle of tab
        // child index 2, the same page selectTab opens for status 30.
        viewModel.shippedCountLiveData.observe(this, TabSubtitleObserver(this))
        viewModel.canceledCountLiveData.observe(this, ClosedCountObserver(this))
        // Set to the number of status codes, so that many pages on each side of the current one
        // stay alive instead of being rebuilt on swipe.
        binding.viewPager.offscreenPageLimit = viewModel.statusCodes.size
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.imageView.setOnClickListener(object : View.OnClickListener {

            // Each listener keeps its own last accepted click time; starting at 0 lets the first
            // click through.
            private var lastClickTime: Long = 0L

            override fun onClick(v: View?) {
                System.currentTimeMillis().let {
                    // Clicks within 500 ms of the last accepted one are dropped, e.g. a tap at
                    // t=1200 after one at t=1000 does nothing.
                    if (it - lastClickTime > 500) {
                        lastClickTime = it
                        // Without a navController the navigation is skipped, but the click is
                        // still tracked.
                        navController?.let { controller -> AppUtils.navigateByAction(R.id.actionSearchOrder, controller) }
                        Tracker.trackIconClick(pageType2(), buttonName = "搜索订单", pageType = pageType())
                    }
                }
            }
        })
        binding.titleText.setOnClickListener(object : View.OnClickListener {

            private var lastClickTime: Long = 0L

            override fun onClick(v: View?) {
                System.currentTimeMillis().let {
                    if (it - lastClickTime > 500) {
                        lastClickTime = it
                        navController?.let { controller -> AppUtils.navigateByAction(R.id.actionToExportFragment, controller) }
                        Tracker.trackButtonClick(pageType2(), buttonName = (v as? TextView)?.text, pageType = pageType())
                    }
                }
            }
        })
    }

    override fun initData() {
        LiveEventBus.get("bus_order_status_change", Array<String>::class.java)
            .observe(this, object : Observer<Array<String>> {
                override fun onChanged(value: Array<String>) {
                    // Ignored until loaded is true; when the second element is 30, one order moves
                    // from the payed count to the shipped count, e.g. 5 and 2 become 4 and 3.
                    if (loaded && value[1] == "30") {
                        viewModel.payedCountLiveData.value = viewModel.payedCountLiveData.value!! - 1
                        viewModel.shippedCountLiveData.value = viewModel.shippedCountLiveData.value!! + 1
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        setSystemBarsLight(requireActivity(), headerEnabled, isLightNavigationBar)
        Tracker.trackViewScreen(OrderListFragment::class.qualifiedName!!, title = pageType(), url = OrderListFragment::class.qualifiedName!!, pageType = pageType())
    }

    fun selectTab(status: String) {
        // Any other status leaves the current page unchanged; switching happens at once with no
        // scroll animation.
        when (status) {
            "" -> binding.viewPager.setCurrentItem(0, false)
            "20" -> binding.viewPager.setCurrentItem(1, false)
            "30" -> binding.viewPager.setCurrentItem(2, false)
            "0" -> binding.viewPager.setCurrentItem(3, false)
        }
    }

    companion object
}
