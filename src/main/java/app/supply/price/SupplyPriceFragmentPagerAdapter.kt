package app.supply.price

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the others stop at
 * STARTED.
 */
class SupplyPriceFragmentPagerAdapter(
    private val fragment: SupplyPriceManageFragment,
    fm: FragmentManager
) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The count comes from tabFlags, but this reads tabTitles at the same index, so tabTitles must
     * be at least as long as tabFlags.
     */
    override fun getItem(position: Int): Fragment {
        return SupplyPriceListFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "tag_tab_code",
                    fragment.viewModel.tabFlags[position]
                )
                putString(
                    "tag_tab_name",
                    fragment.viewModel.tabTitles[position]
                )
            }
        }
    }

    override fun getCount(): Int {
        return fragment.viewModel.tabFlags.size
    }

}
