/*
 * Copies each observed count into the subtitle of the third tab view, index 2, which must be a
 * ShadowGradientTab.
 */
package app.main.order.ui

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab

class ThirdTabSubtitleObserver(
  private val goodsFragment: GoodsFragment
) : Observer<Int> {

  override fun onChanged(it: Int) {
    goodsFragment.binding.tabs.getChildAt(2).apply {
      (this as ShadowGradientTab).subTitle = it.toString()
    }
  }
}
