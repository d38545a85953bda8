/*
 * Abstract base binding for a status bar layout. Its constructor passes component, root and field
 * count to ViewDataBinding without storing the status bar view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FakeStatusBarBinding extends ViewDataBinding {
    public FakeStatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.solbebex.baselib.widget.FakeStatusBar fakeStatusBarSpace) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
