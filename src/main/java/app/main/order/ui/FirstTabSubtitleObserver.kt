/*
 * Copies each observed count, as text, into the subtitle of the first tab view, which must be a
 * ShadowGradientTab or the cast throws.
 */
package app.main.order.ui

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab

class FirstTabSubtitleObserver(
  private val goodsFragment: GoodsFragment
) : Observer<Int> {

  /**
   * Puts the total count on tab 0.
   */
  override fun onChanged(it: Int) {
    goodsFragment.binding.tabs.getChildAt(0).apply {
      (this as ShadowGradientTab).subTitle = it.toString()
    }
  }
}
