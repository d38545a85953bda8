/*
 * Supplies one GoodsListFragment per entry in the GoodsFragment view model's tabKeys, passing the
 * key and the title at the same index as arguments. tabTitles must therefore be at least as long
 * as tabKeys. Only the visible page is moved to resumed.
 */
package app.main.order.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.goods.edit.GoodsListFragment

class GoodsPagerAdapter(
  private val goodsFragment: GoodsFragment,
  fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  override fun getCount(): Int {
    return goodsFragment.viewModel.tabKeys.size
  }

  override fun getItem(position: Int): Fragment {
    val code = goodsFragment.viewModel.tabKeys[position]
    val name = goodsFragment.viewModel.tabTitles[position]
    return GoodsListFragment().apply {
      arguments = Bundle().apply {
        putString("tag_tab_code", code)
        putString("tag_tab_name", name)
      }
    }
  }
}
