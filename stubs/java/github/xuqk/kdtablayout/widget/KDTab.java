/*
 * Stand-in for KDTab of the KDTabLayout library (github.xuqk.kdtablayout), which is not served by
 * the registry here (JitPack only). Written from this app's callers (ShadowGradientTab and the text
 * tab): a small working replacement, not the library's code.
 *
 * A tab is a View that draws itself with one shared Paint. Subclasses say how big their content is
 * (computeContentBounds fills contentBounds; padding is added around it when measuring), draw it
 * (drawContent), and show how far they are towards selected:
 *   onScrolling(progress, toSelected)  progress 0 = normal look, 1 = selected look, in between while
 *                                      the pager scrolls; toSelected tells the direction of travel
 *   reset()                            jump to the normal look
 *   selectTab()                        jump to the selected look
 * KDTabLayout calls these three and redraws the tab afterwards. A click on a tab selects it in its
 * KDTabLayout (and moves the bound ViewPager) before the tab's own OnClickListener runs.
 */
package github.xuqk.kdtablayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import github.xuqk.kdtablayout.KDTabLayout;

public abstract class KDTab extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Size of the content in px, set by computeContentBounds(); measuring adds the padding. */
    protected final RectF contentBounds = new RectF();

    public KDTab(Context context) {
        super(context);
        setClickable(true);
    }

    /** The paint the tab draws with. */
    public Paint getPaint() {
        return paint;
    }

    /** Sets contentBounds to the size the content needs (or leaves it empty to take what is given). */
    protected abstract void computeContentBounds();

    /** Draws the tab in its current state. */
    protected abstract void drawContent(Canvas canvas);

    /** progress: 0 = normal, 1 = selected; toSelected: whether the tab is moving towards selected. */
    public abstract void onScrolling(float progress, boolean toSelected);

    /** Shows the normal (unselected) look. */
    public abstract void reset();

    /** Shows the selected look. */
    public abstract void selectTab();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        contentBounds.setEmpty();
        computeContentBounds();
        int width = (int) Math.ceil(contentBounds.width()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(contentBounds.height()) + getPaddingTop() + getPaddingBottom();
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    @Override
    public boolean performClick() {
        ViewParent parent = getParent();
        if (parent instanceof KDTabLayout) {
            ((KDTabLayout) parent).onTabClick(this);
        }
        return super.performClick();
    }
}
