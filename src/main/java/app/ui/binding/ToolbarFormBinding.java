/*
 * Declares the abstract holder for a toolbar form: a toolbar, a checkbox, five frame layouts and
 * one text view. The constructor assigns all eight views it receives to final fields in parameter
 * order. Callers then use these fields directly to attach click handling or content to each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class ToolbarFormBinding extends ViewDataBinding {

    @NonNull
    public final XToolbar toolbar;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final android.widget.FrameLayout frameTop;
    @NonNull
    public final android.widget.FrameLayout frameBottom;
    @NonNull
    public final android.widget.FrameLayout frameLeft;
    @NonNull
    public final android.widget.FrameLayout frameRight;
    @NonNull
    public final android.widget.FrameLayout frameCenter;
    @NonNull
    public final android.widget.TextView hint;

    /**
     * The five FrameLayout parameters share a type, so the order used by the subclass alone
     * decides which frame ends up in which field. Passing them in the wrong order would go
     * unnoticed until run time.
     */
    public ToolbarFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , XToolbar toolbar
        , CheckBox checkBox
        , android.widget.FrameLayout frameTop
        , android.widget.FrameLayout frameBottom
        , android.widget.FrameLayout frameLeft
        , android.widget.FrameLayout frameRight
        , android.widget.FrameLayout frameCenter
        , android.widget.TextView hint
    ) {
        // The superclass is built first, and then each field is assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.checkBox = checkBox;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.frameCenter = frameCenter;
        this.hint = hint;
    }

}
