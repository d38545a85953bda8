/*
 * Binds a layout whose root is a ConstraintLayout and which holds a toolbar, an image and a text
 * view, with no variables or observed data. The public constructor lets mapBindings fill a
 * four-slot array from the root view. The private constructor then passes slots 1 to 3 to
 * ToolbarIconBinding and keeps slot 0 as the root. With nothing to bind, the flag methods only
 * record that a rebind was requested, and executeBindings clears that record.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.widget.XToolbar;

public class ImageToolbarBinding extends ToolbarIconBinding  {

    // view ids without bindings, mapped to their binding index
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is taken by the
        // root, so the ids start at 1 and the array size passed below is 4.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tv_about_version, 3);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1.
     * hasPendingBindings therefore reports true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public ImageToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ImageToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (XToolbar) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any variable id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no values to write to the views, so a pass only resets the flag that
            // invalidateAll set.
            mDirtyFlags = 0;
        }
    }
}
