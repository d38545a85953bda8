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
     * The count comes from tabCodes, but this reads tabNames at the same index, so tabNames must
     * be at least as long as tabCodes.
     */
    override fun getItem(position: Int): Fragment {
        return SupplyPriceListFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "tag_tab_code",
                    fragment.viewModel.tabCodes[position]
                )
                putString(
                    "tag_tab_name",
                    fragment.viewModel.tabNames[position]
                )
            }
        }
    }

    override fun getCount(): Int {
        return fragment.viewModel.tabCodes.size
    }

}
