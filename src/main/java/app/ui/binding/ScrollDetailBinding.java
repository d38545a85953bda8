/*
 * Declares the abstract holder for a scrolling detail screen: a toolbar, a scroll view, a title
 * text view, and one bindable SupplyPriceDetailViewModel. The constructor fixes the three views as
 * final fields. Supplying the view model is left to subclasses through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.supply.price.SupplyPriceDetailViewModel;

import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class ScrollDetailBinding extends ViewDataBinding {

    @Bindable
    public SupplyPriceDetailViewModel mViewModel;
    @NonNull
    public final XToolbar toolbar;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView title;

    public ScrollDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , XToolbar toolbar
        , android.widget.ScrollView scrollView
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.title = title;
    }

    /**
     * Accepts null, as its annotation states. How the value is stored and applied is up to each
     * subclass.
     */
    public abstract void setViewModel(@Nullable SupplyPriceDetailViewModel ViewModel);

}
