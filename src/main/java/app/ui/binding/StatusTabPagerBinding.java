/*
 * Concrete binding for a layout with a FakeStatusBar, two text views, an image, a tab layout and a
 * view pager. mapBindings fills a seven-slot array from the root. The private constructor casts
 * slots 1 to 6 into TabPagerBinding2's parameter order and keeps slot 0 as the root
 * ConstraintLayout. There are no variables or observed data, so the flag methods only record and
 * clear a pending rebind.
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
import androidx.viewpager.widget.ViewPager;

import com.ixsalio.android.supplier.R;
import com.solbebex.baselib.widget.FakeStatusBar;

import github.xuqk.kdtablayout.KDTabLayout;

public class StatusTabPagerBinding extends TabPagerBinding2  {

    // view ids without bindings, mapped to their binding index
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The casts follow the parent's parameter order, not slot order. Slot 4 (R.id.iv_search)
        // becomes imageView, slot 3 (R.id.tv_export_order) becomes titleText, and slot 2
        // (R.id.tv_title) becomes subtitleText.
        sViewsWithIds.put(R.id.FakeStatusBar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_export_order, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public StatusTabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private StatusTabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FakeStatusBar) bindings[1]
            , (ImageView) bindings[4]
            , (KDTabLayout) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ViewPager) bindings[6]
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
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no values to push, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
