/*
 * Binds the tab pager layout, whose root is a ConstraintLayout, to its six views with ids. The
 * static id table and mapBindings resolve the views into an array of seven. The private
 * constructor casts the slots into TabPagerBinding's parameters, then tags the root and schedules
 * a first rebind. No variables or observed fields exist, so a binding pass only clears the dirty
 * flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.ixsalio.android.supplier.R;

public class TabPagerBindingImpl extends TabPagerBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 6 and reserves 0 for the root, which gives the array size of 7 used
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.FakeStatusBar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_batch, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields follow slot order. icon takes slot 4 (iv_search), tabs takes slot 5, label takes
        // slot 3 (tv_batch), counter takes slot 2 (tv_title), and pager takes slot 6.
        super(bindingComponent, root, 0
            , (com.solbebex.baselib.widget.FakeStatusBar) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (github.xuqk.kdtablayout.KDTabLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (ViewPager) bindings[6]
            );
        // The layout root sits in slot 0, and this cast requires it to be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirty bit is set under the lock before requestRebind, so hasPendingBindings reports
        // true until the pass completes.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
