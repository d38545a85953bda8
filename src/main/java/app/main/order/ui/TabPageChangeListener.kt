package app.main.order.ui

import androidx.viewpager.widget.ViewPager
import com.ixsalio.android.supplier.ui.main.MainFragment

/**
 * Keeps MainFragment's tab state on the page shown, so the bottom bar marks that tab.
 */
class TabPageChangeListener(private val fragment: MainFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        fragment.viewModel.tabLiveData.value = position
    }
}
