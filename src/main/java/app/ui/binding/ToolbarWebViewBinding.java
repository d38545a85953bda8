/*
 * Abstract base that keeps a toolbar and a SimpleWebView as final public fields. Both are assigned
 * once, from subclass constructors, after ViewDataBinding is set up with the given component, root
 * and field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarWebViewBinding extends ViewDataBinding {
    @NonNull
    public final com.ixsalio.android.supplier.widget.XToolbar toolbar;
    @NonNull
    public final com.ixsalio.android.supplier.widget.SimpleWebView webView;
    public ToolbarWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixsalio.android.supplier.widget.XToolbar toolbar
        , com.ixsalio.android.supplier.widget.SimpleWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
