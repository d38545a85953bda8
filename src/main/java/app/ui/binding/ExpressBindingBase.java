/*
 * Holds the toolbar and OrderExpressView of an express layout as final fields, set once by a
 * binding subclass's constructor. That constructor also passes its root and local field count on
 * to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixsalio.android.supplier.widget.XToolbar;
import com.ixsalio.android.supplier.widget.express.OrderExpressView;

public abstract class ExpressBindingBase extends ViewDataBinding {
  @NonNull
  public final XToolbar toolbar;

  @NonNull
  public final OrderExpressView expressView;

  public ExpressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      XToolbar toolbar,
      OrderExpressView expressView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.expressView = expressView;
  }
}
