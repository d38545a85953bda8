/*
 * Binds a layout of a toolbar, a title text and an order express view, with no binding expressions
 * or variables. Views are located once by mapBindings and handed to the base class. Afterwards the
 * dirty-flag methods only track whether the initial, empty binding pass has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.widget.XToolbar;
import com.ixsalio.android.supplier.widget.express.OrderExpressView;

public class ExpressToolbarBinding extends ExpressBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the three ids take slots 1 to 3.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex;

    static {

        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.tv_title, 2);
        viewIdToIndex.put(R.id.order_express_view, 3);
        viewIdToIndex.put(R.id.toolbar, 1);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ExpressToolbarBinding(@Nullable DataBindingComponent componentVal, @NonNull View rootView) {
        // Four slots: the root plus the three mapped views, cast by index in the private
        // constructor.
        this(componentVal, rootView, ViewDataBinding.mapBindings(componentVal, rootView, 4, null, viewIdToIndex));
    }

    private ExpressToolbarBinding(DataBindingComponent componentVal, View rootView, Object[] bindings) {
        super(componentVal, rootView, 0, (XToolbar) bindings[1], (OrderExpressView) bindings[3], (TextView) bindings[2]);
        final ConstraintLayout rootLayoutVal = (ConstraintLayout) bindings[0];
        this.rootLayout = rootLayoutVal;
        // Clears the tag the layout used to mark this view for binding.
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // Sets the single dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only clears the flags, so hasPendingBindings
            // turns false afterwards.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as accepted while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
}
