/*
 * Goods page that pairs a tab strip with a pager of goods lists, one page per tab key from
 * GoodsCountViewModel. restoreState wires up the tabs, the count observers, the pager and the
 * header buttons. The add-goods event and other screens request a tab through
 * viewModel.selectedTab or selectTab, and onResume applies any pending request. Both click
 * listeners ignore repeated taps and report them with pageType2 and pageType.
 */
package app.main.order.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.Tracker
import app.base.core.StatPageFragment
import app.ui.binding.TabPagerBinding
import app.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class GoodsFragment : StatPageFragment<TabPagerBinding, GoodsCountViewModel>() {

  override val viewModel by viewModels<GoodsCountViewModel>()

  private val pagerAdapter by lazy {
    GoodsPagerAdapter(
    this,
    childFragmentManager)
  }

  override fun getLayoutId() = R.layout.fragment_tab_pager

  override fun restoreState(savedInstanceState: Bundle?) {
    binding.tabs.apply {
      setTabMode(2)
      setContentAdapter(GoodsTabAdapter(this@GoodsFragment))
    }

    // Each count stream feeds one tab subtitle observer; the first and third tabs are updated by
    // child index in the tab strip.
    viewModel.totalCountLive.observe(this,
      FirstTabSubtitleObserver(
      this))
    viewModel.onSaleCountLive.observe(this,
      PendingCountObserver(this))
    viewModel.offSaleCountLive.observe(this,
      ThirdTabSubtitleObserver(
      this))
    viewModel.soldOutCountLive.observe(this,
      ShippedCountObserver(
      this))
    binding.pager.apply {
      // Keeping as many offscreen pages as there are tabs means no page is destroyed while swiping
      // between them.
      offscreenPageLimit = viewModel.tabKeys.size
      adapter = pagerAdapter
    }
    //tabLayout与viewPager同步滑动
    binding.tabs.setViewPager(binding.pager)

    binding.icon.let { it.setOnClickListener(SearchClickListener(500L, it, this)) }
    binding.label.let { it.setOnClickListener(BatchClickListener(500L, it, this)) }
  }

  override fun initData() {
    LiveEventBus.get(
      "bus_add_goods_success",
      String::class.java).observe(this, object : Observer<String> {

      override fun onChanged(it: String) {
        // Tab 0 is queued only once the page has loaded; onResume then shows it.
        if (loaded) {
          viewModel.selectedTab = 0
        }
      }
    })
  }

  override fun onResume() {
    super.onResume()
    setSystemBarsLight(requireActivity(),
      headerEnabled,
      isLightNavigationBar)
    //有待切换的标签时切换过去
    val tabSize = viewModel.tabKeys.size - 1
    // selectedTab doubles as a pending request, with -1 meaning none. With 4 tab keys, values 0 to
    // 3 are applied once and then cleared, so later resumes keep the user's tab.
    if (viewModel.selectedTab in 0..tabSize) {
      selectTab(viewModel.selectedTab)
      viewModel.selectedTab = -1
    }
    Tracker.trackViewScreen(GoodsFragment::class.qualifiedName!!,
      pageType(), GoodsFragment::class.qualifiedName!!, pageType())
  }

  override fun pageType2(): CharSequence {
    return DataBusinessType.GOODS.value
  }

  override fun pageType(): CharSequence {
    // Tracking uses the counter label's current text as the page type.
    return binding.counter.text
  }

  private class SearchClickListener(
    val duration: Long,
    private val view: View,
    private val fragment: GoodsFragment
  ) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      val currentMill = System.currentTimeMillis()
      if (currentMill - lastClickTime > duration) {
        lastClickTime = currentMill
        // Without a nav controller nothing navigates, but the tap is still tracked.
        fragment.navController?.let {
          AppUtils.navigateByAction(R.id.global_navigate_to_search, it)
        }
        Tracker.trackIconClick(fragment.pageType2(), "搜索商品", fragment.pageType())
      }
    }
  }

  private class BatchClickListener(
    val duration: Long,
    private val view: View,
    private val fragment: GoodsFragment
  ) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
      val currentMill = System.currentTimeMillis()
      if (currentMill - lastClickTime > duration) {
        lastClickTime = currentMill
        fragment.navController?.let {
          AppUtils.navigateByAction(R.id.global_navigate_to_goods_options, it)
        }
        Tracker.trackButtonClick(fragment.pageType2(), (view as? TextView)?.text,
          fragment.pageType())
      }
    }
  }

  /**
   * Jumps without animation; the tab strip follows because it is bound to the pager.
   */
  fun selectTab(index: Int) {
    binding.pager.setCurrentItem(index, false)
  }


  companion object {
    const val PLACEHOLDER = 0
  }
}
