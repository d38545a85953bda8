package app.main.order.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class HomePagerAdapter extends FragmentPagerAdapter {
    public HomePagerAdapter(FragmentManager fm) {
        // Only the visible page reaches RESUMED. The other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }


    @Override
    public Fragment getItem(int position) {
        Fragment target;
        switch (position) {
            case 0:
                target = new HomePageFragment();
                break;
            case 1:
                target = new GoodsFragment();
                break;
            case 2:
                target = new OrderListFragment();
                break;
            // Any position other than 0 to 2 gives the message page. getCount keeps positions
            // within 0 to 3.
            default:
                target = new MessageFragment();
        }
        return target;
    }


    @Override
    public int getCount() {
        return 4;
    }
}
