package app.main.order.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.order.ui.OrderStatusFragment

/**
 * Only the visible page reaches RESUMED; the other held pages stay at most STARTED.
 */
class OrderPagerAdapter(private val fragment: OrderListFragment, fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        // Page count comes from statusCodes while getItem also indexes statusNames, so both lists
        // must be equally long.
        return fragment.viewModel.statusCodes.size
    }

    /**
     * Called only for positions the FragmentManager does not already hold.
     */
    override fun getItem(position: Int): Fragment {
        val code = fragment.viewModel.statusCodes[position]
        val name = fragment.viewModel.statusNames[position]
        return OrderStatusFragment().apply {
            arguments = Bundle().apply {
                putString("tag_tab_code", code)
                putString("tag_tab_name", name)
            }
        }
    }
}
