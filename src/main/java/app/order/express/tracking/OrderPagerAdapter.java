/*
 * Supplies a view pager with a fixed number of pages, each a fresh OrderTrackingDetailFragment
 * that receives its own position in its arguments.
 */
package app.order.express.tracking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class OrderPagerAdapter extends FragmentStatePagerAdapter {

    public final int pageCount;

    public OrderPagerAdapter(int pageCount, @NonNull FragmentManager fm) {
        // Only the page on screen is resumed; neighbouring pages the pager keeps alive are held at
        // started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        OrderTrackingDetailFragment fragment = new OrderTrackingDetailFragment();
        Bundle bundle = new Bundle();
        // Page 2 is built with tag_index 2, and the fragment must read the index under this same
        // key.
        bundle.putInt("tag_index", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
