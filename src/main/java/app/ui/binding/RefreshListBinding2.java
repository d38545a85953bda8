/*
 * Abstract holder for a pull-to-refresh list layout. It exposes a LinearLayout container, a
 * SwipeRefreshLayout, a RecyclerView and two text views, plus a bindable PriceListViewModel. The
 * constructor stores the views. The only abstract member is setViewModel, through which a subclass
 * receives the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.supply.price.PriceListViewModel;

public abstract class RefreshListBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView txtBlank;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtClose;

  @Bindable
  public PriceListViewModel mViewModel;

  public RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView,
      TextView txtClose, TextView txtBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtBlank = txtBlank;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.txtClose = txtClose;
  }

  public abstract void setViewModel(@Nullable PriceListViewModel viewModel);
}
