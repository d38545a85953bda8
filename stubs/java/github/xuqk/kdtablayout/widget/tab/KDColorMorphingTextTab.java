/*
 * Stand-in for the colour-morphing text tab of the KDTabLayout library (github.xuqk.kdtablayout),
 * which is not served by the registry here (JitPack only). Written from this app's callers
 * (order/express/tracking/TabPagerAdapter): a small working replacement, not the library's code.
 *
 * Draws one line of text, centred. While the selection moves, the text colour blends (in HSV) from
 * the normal to the selected colour and the size from the normal to the selected size; with
 * selectedBold the text turns bold once it is more than half way to selected. Units: text sizes in
 * sp, horizontal padding in dp (converted with the tab's display metrics); colours are ARGB ints.
 * The tab is as wide as its text at the larger of the two sizes, plus the padding on both sides, so
 * its width does not change while it morphs.
 */
package github.xuqk.kdtablayout.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import github.xuqk.kdtablayout.HsvEvaluator;
import github.xuqk.kdtablayout.widget.KDTab;

public class KDColorMorphingTextTab extends KDTab {

    private final String text;
    private final HsvEvaluator colorEvaluator = new HsvEvaluator();
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private boolean selectedBold;
    private float selectedTextSize; // px
    private float normalTextSize; // px
    private int selectedTextColor = 0xFF000000;
    private int normalTextColor = 0xFF999999;
    private float progress;

    public KDColorMorphingTextTab(Context context, String text) {
        super(context);
        this.text = text == null ? "" : text;
        selectedTextSize = sp(16f);
        normalTextSize = sp(14f);
        int padding = Math.round(dp(10f));
        setPadding(padding, 0, padding, 0);
    }

    public String getText() {
        return text;
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
        invalidate();
    }

    /** In sp. */
    public void setSelectedTextSize(float size) {
        selectedTextSize = sp(size);
        requestLayout();
        invalidate();
    }

    /** In sp. */
    public void setNormalTextSize(float size) {
        normalTextSize = sp(size);
        requestLayout();
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    /** Padding on the left and on the right, in dp. */
    public void setHorizontalPadding(float padding) {
        int px = Math.round(dp(padding));
        setPadding(px, getPaddingTop(), px, getPaddingBottom());
    }

    @Override
    protected void computeContentBounds() {
        Paint paint = getPaint();
        paint.setFakeBoldText(selectedBold);
        paint.setTextSize(Math.max(selectedTextSize, normalTextSize));
        paint.getFontMetrics(fontMetrics);
        contentBounds.set(0f, 0f, paint.measureText(text), fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        Paint paint = getPaint();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(selectedBold && progress > 0.5f);
        paint.setColor(colorEvaluator.evaluate(progress, normalTextColor, selectedTextColor));
        paint.setTextSize(normalTextSize + (selectedTextSize - normalTextSize) * progress);
        paint.getFontMetrics(fontMetrics);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float baseline = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f;
        canvas.drawText(text, centerX, baseline, paint);
    }

    @Override
    public void onScrolling(float progress, boolean toSelected) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    public void reset() {
        progress = 0f;
        invalidate();
    }

    @Override
    public void selectTab() {
        progress = 1f;
        invalidate();
    }

    private float sp(float value) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
    }

    private float dp(float value) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }
}
