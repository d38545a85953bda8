/*
 * Stand-in for the rectangle indicator of the KDTabLayout library (github.xuqk.kdtablayout), which
 * is not served by the registry here (JitPack only). Written from this app's callers
 * (order/express/tracking/TabPagerAdapter): a small working replacement, not the library's code.
 *
 * Draws a (round-cornered) bar near the bottom of the tab strip under the selected tab and slides it
 * while the pager scrolls. The settings are public fields, sizes in px:
 *   widthMode          WIDTH_MODE_CONTENT (0): the bar spans the tab minus the tab's padding;
 *                      WIDTH_MODE_EXACT (1): the bar is indicatorWidth wide, centred on the tab
 *   indicatorWidth     bar width in WIDTH_MODE_EXACT
 *   indicatorHeight    bar height
 *   bottomMargin       gap between the bar and the bottom of the strip
 *   radius             corner radius (at most half the height; negative = half the height)
 *   color              fill when startColor == endColor
 *   startColor/endColor  when they differ, a left-to-right gradient fills the bar instead
 *   startInterpolator  moves the bar's left edge between two tabs (null = linear)
 *   endInterpolator    moves the bar's right edge between two tabs (null = linear); different
 *                      interpolators for the two edges make the bar stretch while it travels
 */
package github.xuqk.kdtablayout.widget.indicator;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;

import github.xuqk.kdtablayout.KDTabLayout;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

public class KDRecIndicator extends KDTabIndicator {

    public static final int WIDTH_MODE_CONTENT = 0;
    public static final int WIDTH_MODE_EXACT = 1;

    public float radius = -1f;
    public float bottomMargin;
    public float indicatorHeight;
    public float indicatorWidth;
    public int widthMode = WIDTH_MODE_CONTENT;
    public int color = 0xFF000000;
    public int startColor = 0xFF000000;
    public int endColor = 0xFF000000;
    public Interpolator startInterpolator;
    public Interpolator endInterpolator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public KDRecIndicator(KDTabLayout tabLayout) {
        super(tabLayout);
        float density = tabLayout.getResources().getDisplayMetrics().density;
        indicatorHeight = 2f * density;
        indicatorWidth = 20f * density;
    }

    @Override
    public void draw(Canvas canvas) {
        int count = tabLayout.getChildCount();
        if (count == 0 || indicatorHeight <= 0f) {
            return;
        }
        int from = Math.max(0, Math.min(position, count - 1));
        int to = positionOffset > 0f && from + 1 < count ? from + 1 : from;
        float offset = to == from ? 0f : positionOffset;
        View fromTab = tabLayout.getChildAt(from);
        View toTab = tabLayout.getChildAt(to);
        float startFraction = startInterpolator != null ? startInterpolator.getInterpolation(offset) : offset;
        float endFraction = endInterpolator != null ? endInterpolator.getInterpolation(offset) : offset;
        float left = left(fromTab) + (left(toTab) - left(fromTab)) * startFraction;
        float right = right(fromTab) + (right(toTab) - right(fromTab)) * endFraction;
        if (right <= left) {
            return;
        }
        float bottom = tabLayout.getHeight() - tabLayout.getPaddingBottom() - bottomMargin;
        rect.set(left, bottom - indicatorHeight, right, bottom);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (startColor != endColor) {
            paint.setShader(new LinearGradient(left, 0f, right, 0f, startColor, endColor, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(color);
        }
        float half = indicatorHeight / 2f;
        float r = radius < 0f ? half : Math.min(radius, half);
        canvas.drawRoundRect(rect, r, r, paint);
    }

    private float left(View tab) {
        if (widthMode == WIDTH_MODE_EXACT) {
            return (tab.getLeft() + tab.getRight()) / 2f - indicatorWidth / 2f;
        }
        return tab.getLeft() + tab.getPaddingLeft();
    }

    private float right(View tab) {
        if (widthMode == WIDTH_MODE_EXACT) {
            return (tab.getLeft() + tab.getRight()) / 2f + indicatorWidth / 2f;
        }
        return tab.getRight() - tab.getPaddingRight();
    }
}
