/*
 * Handles a home page click by switching the parent MainFragment to tab 1, selecting page 2 of its
 * first child GoodsFragment, and tracking the click with the view's text.
 */
package app.main.order.ui

import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import com.ixsalio.android.supplier.ui.main.MainFragment

class ClickTabTwoListener(
  val duration: Long,
  private val view: View,
  private val fragment: HomePageFragment
) : View.OnClickListener {

  private var lastClickTime: Long = 0

  override fun onClick(v: View) {
    val currentMill = System.currentTimeMillis()
    // Taps are debounced: with duration 500 and a tap accepted at 1000 ms, a tap at 1400 ms is
    // ignored.
    if (currentMill - lastClickTime > duration) {
      lastClickTime = currentMill
      //切换到商品页并选中对应标签
      val mainFragment = fragment.parentFragment as MainFragment
      mainFragment.switchTab(1)
      val fragment1 = mainFragment.childFragmentManager.fragments.filterIsInstance(
        GoodsFragment::class.java).firstOrNull()
      // If no GoodsFragment is attached yet, no page is selected, but the click is still tracked.
      fragment1?.selectTab(2)
      Tracker.trackButtonClick(fragment.pageType2(), (view as? TextView)?.text,
        fragment.pageType())
    }
  }
}
