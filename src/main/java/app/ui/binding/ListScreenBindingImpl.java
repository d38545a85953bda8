/*
 * Binds the list screen layout, whose root is a ConstraintLayout, to its seven views with ids.
 * mapBindings resolves them into an array of eight using the static id table. The private
 * constructor casts each slot into the positional parameters of ListScreenBinding, then tags the
 * root and schedules a first rebind. No variables or observed fields exist, so rebinding only
 * clears the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixsalio.android.supplier.R;

public class ListScreenBindingImpl extends ListScreenBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id a slot from 1 to 7, leaving 0 for the root. The array size of 8 passed to
        // mapBindings below has to stay one larger than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.FakeStatusBar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_clear, 3);
        sViewsWithIds.put(R.id.ll_notice, 4);
        sViewsWithIds.put(R.id.tv_to_open, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.rv, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ListScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields follow slot numbers, not id names. For example, titleText gets slot 3 (tv_clear),
        // subtitleText gets slot 2 (tv_title), footerText gets slot 5 (tv_to_open), and container
        // gets slot 4 (ll_notice).
        super(bindingComponent, root, 0
            , (com.solbebex.baselib.widget.FakeStatusBar) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (SwipeRefreshLayout) bindings[6]
            , (RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the layout root. The cast fails with ClassCastException if the root is not a
        // ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 and then calling requestRebind leads to one more executeBindings
                // pass, which clears the flag.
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
        // The local field count is 0, so no field is observed and no change triggers a rebind.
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
