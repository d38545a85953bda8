/*
 * Stand-in for KDTabLayout of the KDTabLayout library (github.xuqk.kdtablayout), which is not served
 * by the registry here (JitPack only). Written from this app's callers (the tab/pager bindings, the
 * order, goods, supply-price and express screens): a small working replacement, not the library's
 * code.
 *
 * A horizontal tab strip. Its children are exactly the tabs, in order, so getChildAt(i) is tab i.
 *   setContentAdapter(adapter)  makes the tabs at once (adapter.createTab(i) for each position) and
 *                               the indicator (adapter.createIndicator(), may be null)
 *   setTabMode(mode)            TAB_MODE_WRAP (0): tabs at their own width from the start, the
 *                               strip scrolls sideways when they do not fit (drag, and it follows
 *                               the selection); TAB_MODE_CENTER (1): the same, centred when they fit;
 *                               TAB_MODE_SPREAD (2): the width is shared equally by the tabs
 *   setViewPager(pager)         follows the pager: its current page is the selected tab, and while
 *                               it scrolls the two tabs involved morph (KDTab.onScrolling) and the
 *                               indicator slides
 * A click on a tab selects it and moves the bound pager to that page; the tab's own OnClickListener
 * still runs afterwards. The selected tab also has View.isSelected() set. The indicator is drawn
 * over the tabs. With wrap_content height the strip is as tall as its tallest tab (48dp when the
 * tabs have no height of their own).
 */
package github.xuqk.kdtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import github.xuqk.kdtablayout.widget.KDTab;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

public class KDTabLayout extends ViewGroup {

    public static final int TAB_MODE_WRAP = 0;
    public static final int TAB_MODE_CENTER = 1;
    public static final int TAB_MODE_SPREAD = 2;

    private static final int DEFAULT_HEIGHT_DP = 48;

    private int tabMode = TAB_MODE_WRAP;
    private KDTabAdapter contentAdapter;
    private KDTabIndicator indicator;
    private ViewPager viewPager;
    private final PageListener pageListener = new PageListener();
    private int currentIndex;
    private int pagerScrollState = ViewPager.SCROLL_STATE_IDLE;
    /** Set by a tab click: the pager's settle scroll is not followed, the selection is shown at once. */
    private boolean ignorePagerScroll;
    private int contentWidth;

    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public KDTabLayout(Context context) {
        this(context, null);
    }

    public KDTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KDTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getTabMode() {
        return tabMode;
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
        requestLayout();
        invalidate();
    }

    public KDTabAdapter getContentAdapter() {
        return contentAdapter;
    }

    public void setContentAdapter(KDTabAdapter adapter) {
        contentAdapter = adapter;
        removeAllViews();
        indicator = null;
        if (adapter != null) {
            int count = adapter.getTabCount();
            for (int i = 0; i < count; i++) {
                KDTab tab = adapter.createTab(i);
                addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            indicator = adapter.createIndicator();
        }
        currentIndex = viewPager != null ? viewPager.getCurrentItem() : 0;
        applySelection();
        requestLayout();
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        ignorePagerScroll = false;
        pagerScrollState = ViewPager.SCROLL_STATE_IDLE;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            currentIndex = pager.getCurrentItem();
        }
        applySelection();
    }

    /** Called by a KDTab when it is clicked: selects it and moves the bound pager to its page. */
    public void onTabClick(KDTab tab) {
        int index = indexOfChild(tab);
        if (index < 0) {
            return;
        }
        currentIndex = index;
        ViewPager pager = viewPager;
        PagerAdapter pagerAdapter = pager != null ? pager.getAdapter() : null;
        if (pagerAdapter != null && index < pagerAdapter.getCount() && pager.getCurrentItem() != index) {
            ignorePagerScroll = true;
            pager.setCurrentItem(index);
        }
        applySelection();
    }

    /** Shows currentIndex as selected: that tab fully selected, the others normal. */
    private void applySelection() {
        int count = getChildCount();
        if (count == 0) {
            invalidate();
            return;
        }
        currentIndex = Math.max(0, Math.min(currentIndex, count - 1));
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setSelected(i == currentIndex);
            if (!(child instanceof KDTab)) {
                continue;
            }
            KDTab tab = (KDTab) child;
            if (i == currentIndex) {
                tab.selectTab();
            } else {
                tab.reset();
            }
            tab.invalidate();
        }
        if (indicator != null) {
            indicator.onScrolling(currentIndex, 0f);
        }
        followSelection(currentIndex, 0f);
        invalidate();
    }

    /** Shows the selection positionOffset of the way from tab position to tab position + 1. */
    private void applyScroll(int position, float positionOffset, boolean forward) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof KDTab)) {
                continue;
            }
            KDTab tab = (KDTab) child;
            if (i == position) {
                if (positionOffset == 0f) {
                    tab.selectTab();
                } else {
                    tab.onScrolling(1f - positionOffset, !forward);
                }
            } else if (i == position + 1 && positionOffset > 0f) {
                tab.onScrolling(positionOffset, forward);
            } else {
                tab.reset();
            }
            tab.invalidate();
        }
        if (indicator != null) {
            indicator.onScrolling(position, positionOffset);
        }
        followSelection(position, positionOffset);
        invalidate();
    }

    /** When the tabs overflow, scrolls so the (moving) selection is centred as far as possible. */
    private void followSelection(int position, float positionOffset) {
        int max = maxScroll();
        if (max <= 0) {
            if (getScrollX() != 0) {
                scrollTo(0, 0);
            }
            return;
        }
        int count = getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        View from = getChildAt(position);
        View to = position + 1 < count ? getChildAt(position + 1) : from;
        float fromCenter = (from.getLeft() + from.getRight()) / 2f;
        float toCenter = (to.getLeft() + to.getRight()) / 2f;
        float center = fromCenter + (toCenter - fromCenter) * positionOffset;
        int target = Math.round(center - getWidth() / 2f);
        scrollTo(Math.max(0, Math.min(max, target)), 0);
    }

    private int maxScroll() {
        return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int available = Math.max(0, widthSize - horizontalPadding);

        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        boolean spread = tabMode == TAB_MODE_SPREAD && widthMode != MeasureSpec.UNSPECIFIED && count > 0;

        int childHeightSpec;
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - verticalPadding),
                    heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        int maxChildHeight = 0;
        int slot = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec(spread, available, count, slot), childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            slot++;
        }

        int contentHeight;
        if (heightMode == MeasureSpec.EXACTLY) {
            contentHeight = Math.max(0, heightSize - verticalPadding);
        } else {
            contentHeight = maxChildHeight > 0 ? maxChildHeight
                    : Math.round(DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
            if (heightMode == MeasureSpec.AT_MOST) {
                contentHeight = Math.min(contentHeight, Math.max(0, heightSize - verticalPadding));
            }
        }

        // Second pass: every tab gets the strip's full content height.
        int exactHeight = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        contentWidth = 0;
        slot = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec(spread, available, count, slot), exactHeight);
            contentWidth += child.getMeasuredWidth();
            slot++;
        }

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(widthSize, contentWidth + horizontalPadding);
        } else {
            width = contentWidth + horizontalPadding;
        }
        setMeasuredDimension(width, contentHeight + verticalPadding);
    }

    /** In spread mode slot i of count gets an equal share of available, the remainder going to the first slots. */
    private static int childWidthSpec(boolean spread, int available, int count, int slot) {
        if (!spread) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int share = available / count + (slot < available % count ? 1 : 0);
        return MeasureSpec.makeMeasureSpec(share, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = (r - l) - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        if (tabMode == TAB_MODE_CENTER && contentWidth < available) {
            x += (available - contentWidth) / 2;
        }
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            child.layout(x, top, x + w, top + child.getMeasuredHeight());
            x += w;
        }
        if (getScrollX() > maxScroll()) {
            scrollTo(maxScroll(), 0);
        }
        if (changed) {
            followSelection(currentIndex, 0f);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicator != null && getChildCount() > 0) {
            indicator.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (maxScroll() <= 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev.getX());
                }
                return dragging;
            default:
                dragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (maxScroll() <= 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    int target = getScrollX() + Math.round(lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(maxScroll(), target)), 0);
                    lastX = ev.getX();
                }
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        private float lastScroll = -1f;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            float scroll = position + positionOffset;
            boolean forward = lastScroll < 0f || scroll >= lastScroll;
            lastScroll = scroll;
            if (ignorePagerScroll || position >= getChildCount()) {
                return;
            }
            applyScroll(position, positionOffset, forward);
        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            if (pagerScrollState == ViewPager.SCROLL_STATE_IDLE || ignorePagerScroll) {
                applySelection();
            } else {
                // The look follows the scroll; the selected flag changes now.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(i == position);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            pagerScrollState = state;
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                ignorePagerScroll = false;
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                ignorePagerScroll = false;
                lastScroll = -1f;
                if (viewPager != null) {
                    currentIndex = viewPager.getCurrentItem();
                }
                applySelection();
            }
        }
    }
}
