/*
 * Stand-in for KDTabIndicator of the KDTabLayout library (github.xuqk.kdtablayout), which is not
 * served by the registry here (JitPack only). Written from this app's callers: a small working
 * replacement, not the library's code.
 *
 * An indicator is drawn by its KDTabLayout over the tabs, in the layout's content coordinates (tab i
 * is tabLayout.getChildAt(i), at its left/right). The layout tells it where the selection is with
 * onScrolling(position, positionOffset): the selection sits positionOffset of the way (0..1) from
 * tab position to tab position + 1, as a ViewPager reports while scrolling.
 */
package github.xuqk.kdtablayout.widget;

import android.content.Context;
import android.graphics.Canvas;

import github.xuqk.kdtablayout.KDTabLayout;

public abstract class KDTabIndicator {

    /** The layout this indicator is drawn in. */
    protected final KDTabLayout tabLayout;

    /** The layout's context, for converting sizes. */
    public Context context;

    /** Tab the selection is at (or leaving). */
    protected int position;

    /** How far (0..1) the selection has moved from position towards position + 1. */
    protected float positionOffset;

    public KDTabIndicator(KDTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        this.context = tabLayout.getContext();
    }

    public void onScrolling(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
    }

    public abstract void draw(Canvas canvas);
}
