/*
 * Builds one ShadowGradientTab per title in the view model's tabTitles and attaches a
 * SubTabClickListener carrying that tab's position. The tab count follows the titles, while the
 * pager count follows the keys.
 */
package app.main.order.ui

import github.xuqk.kdtablayout.widget.KDTab
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab
import github.xuqk.kdtablayout.KDTabAdapter

class GoodsTabAdapter(
  private val goodsFragment: GoodsFragment
) : KDTabAdapter() {

  override fun createTab(position: Int): KDTab {
    return ShadowGradientTab(
      goodsFragment.requireActivity(),
      goodsFragment.viewModel.tabTitles[position]).apply {
      setOnClickListener(SubTabClickListener(
        goodsFragment,
        position))
    }
  }

  override fun getTabCount(): Int {
    return goodsFragment.viewModel.tabTitles.size
  }
}
