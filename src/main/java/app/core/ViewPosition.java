/*
 * Holds a selected index, last index, count and bounding rectangle.
 */
package app.core;

import android.graphics.Rect;

/**
 * Both indexes start at -1 and the count at 0.
 */
public final class ViewPosition {
    public int selectedIndex = -1;
    public final Rect bounds = new Rect();
    public int lastIndex = -1;
    public int count;
}
