/*
 * Declares the abstract holder for a toolbar and a label. The constructor also receives an image
 * view but stores only the toolbar and label.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class ToolbarIconBinding extends ViewDataBinding {

    @NonNull
    public final XToolbar toolbar;
    @NonNull
    public final android.widget.TextView label;

    /**
     * Arguments are matched by position, so subclasses must pass the toolbar, the image view and
     * the label in this order.
     */
    public ToolbarIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , XToolbar toolbar
        , android.widget.ImageView icon
        , android.widget.TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.label = label;
    }

}
