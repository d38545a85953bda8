// Stand-in for WheelView (com.zyyoona7.wheel, the wheelview 1.x library), which is not served here.
// A vertical wheel of text items: the selected item sits in the middle row, `visibleItems` rows show,
// the user drags or flings and the wheel settles on the nearest item, then tells the
// OnItemSelectedListener. Items are drawn with their toString(). Flat, or "curved" (rows shrink
// towards the edges as on a cylinder); rows away from the middle are drawn at refractRatio of the
// text size. setData and setSelectedItemPosition move the selection without calling the listener.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelView<T> extends View {

    /** Told when the wheel settles on a different item by the user's drag or fling. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelView<?> wheelView, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocity;

    private List<T> data = new ArrayList<>();
    private int visibleItems = 5;
    private boolean curved = true;
    private float refractRatio = 1f;
    private float textSize;
    private float lineSpacing;
    private int selectedColor = 0xFF000000;
    private int normalColor = 0xFF999999;
    private Typeface typeface = Typeface.DEFAULT;
    private boolean boldSelected;
    private OnItemSelectedListener listener;

    private int selectedPosition;
    private float offset; // scroll offset in px; item i is centred when offset == i * itemHeight
    private float lastY;
    private float downY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- data and selection ----

    public void setData(List<T> data) {
        scroller.forceFinished(true);
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        selectedPosition = clamp(selectedPosition);
        offset = selectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return Collections.unmodifiableList(data);
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        selectedPosition = clamp(position);
        offset = selectedPosition * itemHeight();
        invalidate();
    }

    public T getSelectedItemData() {
        return data.isEmpty() ? null : data.get(selectedPosition);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // ---- look ----

    public int getVisibleItems() {
        return visibleItems;
    }

    /** Rows shown; an even count is made odd so that one row sits in the middle. */
    public void setVisibleItems(int visibleItems) {
        int v = Math.max(1, visibleItems);
        this.visibleItems = v % 2 == 0 ? v + 1 : v;
        requestLayout();
        invalidate();
    }

    public boolean isCurved() {
        return curved;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public float getRefractRatio() {
        return refractRatio;
    }

    /** Text size of the rows off the middle, as a fraction (0..1] of the middle row's. */
    public void setRefractRatio(float refractRatio) {
        this.refractRatio = Math.max(0.1f, Math.min(1f, refractRatio));
        invalidate();
    }

    /** Text size, in sp when isSp, else in px. */
    public void setTextSize(float textSize, boolean isSp) {
        this.textSize = isSp
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics())
                : textSize;
        relayoutKeepingSelection();
    }

    public float getTextSize() {
        return textSize;
    }

    /** Extra space between rows, in dp when isDp, else in px. */
    public void setLineSpacing(float lineSpacing, boolean isDp) {
        this.lineSpacing = isDp
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpacing, getResources().getDisplayMetrics())
                : lineSpacing;
        relayoutKeepingSelection();
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    /** Typeface of all rows; when isBoldForSelectedItem the middle row is drawn bold. */
    public void setTypeface(Typeface typeface, boolean isBoldForSelectedItem) {
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
        this.boldSelected = isBoldForSelectedItem;
        relayoutKeepingSelection();
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setSelectedItemTextColorRes(int colorRes) {
        setSelectedItemTextColor(getResources().getColor(colorRes, getContext().getTheme()));
    }

    public void setNormalItemTextColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setNormalItemTextColorRes(int colorRes) {
        setNormalItemTextColor(getResources().getColor(colorRes, getContext().getTheme()));
    }

    // ---- measuring and drawing ----

    private float itemHeight() {
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(1f, (fm.descent - fm.ascent) + lineSpacing);
    }

    private void relayoutKeepingSelection() {
        offset = selectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    private int clamp(int position) {
        if (data.isEmpty()) return 0;
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        paint.setTypeface(boldSelected ? Typeface.create(typeface, Typeface.BOLD) : typeface);
        float widest = 0;
        for (T item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int w = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        float ih = itemHeight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float half = (bottom - top) / 2f;
        if (half <= 0) return;

        canvas.save();
        canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom);
        int first = (int) Math.floor((offset - half) / ih) - 1;
        int last = (int) Math.ceil((offset + half) / ih) + 1;
        Typeface bold = Typeface.create(typeface, Typeface.BOLD);
        for (int i = Math.max(0, first); i <= Math.min(data.size() - 1, last); i++) {
            float distance = i * ih - offset;      // from the middle row, in px
            float ratio = Math.min(1f, Math.abs(distance) / ih); // 0 in the middle, 1 a row away
            float y = centerY + distance;
            float scaleY = 1f;
            if (curved) {
                // Rows sit on a cylinder whose visible half spans the view's half height.
                double angle = Math.max(-Math.PI / 2, Math.min(Math.PI / 2, distance / half * (Math.PI / 2)));
                y = centerY + (float) (Math.sin(angle) * half);
                scaleY = (float) Math.cos(angle);
                if (scaleY <= 0.05f) continue;
            }
            float size = textSize * (1f - (1f - refractRatio) * ratio);
            paint.setTextSize(size);
            paint.setTypeface(ratio < 0.5f && boldSelected ? bold : typeface);
            paint.setColor(ratio < 0.5f ? selectedColor : normalColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = -(fm.ascent + fm.descent) / 2f;
            canvas.save();
            canvas.scale(1f, scaleY, centerX, y);
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baseline, paint);
            canvas.restore();
        }
        canvas.restore();
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return super.onTouchEvent(event);
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) dragging = true;
                if (dragging) {
                    offset = boundOffset(offset + (lastY - y));
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                velocity.computeCurrentVelocity(1000, maxFling);
                float vy = velocity.getYVelocity();
                if (!dragging) {
                    // A tap on a row above or below the middle moves to that row.
                    float ih = itemHeight();
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / ih);
                    smoothScrollTo(clamp(Math.round(offset / ih) + rows));
                } else if (Math.abs(vy) > minFling) {
                    float ih = itemHeight();
                    scroller.fling(0, Math.round(offset), 0, Math.round(-vy), 0, 0,
                            0, Math.round((data.size() - 1) * ih));
                    // Stretch the fling so that it ends exactly on an item.
                    int end = Math.round(Math.round(scroller.getFinalY() / ih) * ih);
                    scroller.setFinalY(Math.max(0, Math.min(end, Math.round((data.size() - 1) * ih))));
                    startFrames();
                } else {
                    smoothScrollTo(clamp(Math.round(offset / itemHeight())));
                }
                recycleVelocity();
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleVelocity();
                dragging = false;
                smoothScrollTo(clamp(Math.round(offset / itemHeight())));
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocity() {
        if (velocity != null) {
            velocity.recycle();
            velocity = null;
        }
    }

    private float boundOffset(float value) {
        float max = (data.size() - 1) * itemHeight();
        return Math.max(0, Math.min(max, value));
    }

    private void smoothScrollTo(int position) {
        int target = Math.round(position * itemHeight());
        int start = Math.round(offset);
        if (start == target) {
            offset = target;
            settle();
            invalidate();
            return;
        }
        scroller.startScroll(0, start, 0, target - start, 200);
        startFrames();
    }

    /** Runs once a frame while the scroller moves, then settles on the item it stopped at. */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                return;
            }
            offset = boundOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            } else {
                postOnAnimation(this);
            }
            invalidate();
        }
    };

    private void startFrames() {
        removeCallbacks(frame);
        postOnAnimation(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frame);
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            settle();
        }
    }

    /** Fixes the selection on the row now in the middle and tells the listener if it changed. */
    private void settle() {
        if (data.isEmpty()) return;
        int position = clamp(Math.round(offset / itemHeight()));
        offset = position * itemHeight();
        if (position != selectedPosition) {
            selectedPosition = position;
            OnItemSelectedListener l = listener;
            if (l != null) l.onItemSelected(this, data.get(position), position);
        }
    }
}
