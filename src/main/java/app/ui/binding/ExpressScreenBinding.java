/*
 * Abstract data-binding holder for a goods-edit screen layout. It keeps typed references to the
 * layout's toolbar, check box, frames, icon, two lists and several text views, plus a bindable
 * view model. A concrete subclass maps the inflated view tree to these constructor arguments. It
 * then implements the two setters and the binding pass that pushes view-model data into the stored
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.goods.editor.GoodsEditViewModel;
import app.goods.editor.GoodsEditViewModel2;

import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class ExpressScreenBinding extends ViewDataBinding {

    /**
     * Assigning this field directly marks nothing dirty; the subclass setViewModel both stores it
     * and requests a rebind, and the binding pass reads it each time it runs.
     */
    @Bindable
    public GoodsEditViewModel viewModel;
    @NonNull
    public final FrameLayout actionFrame;
    @NonNull
    public final XToolbar toolbar;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final FrameLayout headerFrame;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView countText;

    /**
     * localFieldCount fixes how many observable slots the subclass may register;
     * OrderDetailBinding passes 4, one per LiveData it watches.
     */
    public ExpressScreenBinding(Object dataBindingComponent, View rootView,
                                int localFieldCount, XToolbar toolbar, CheckBox checkBox,
                                FrameLayout headerFrame, FrameLayout actionFrame,
                                ImageView iconImage, RecyclerView itemList,
                                RecyclerView tagList, NestedScrollView contentScroll,
                                TextView emptyText, TextView titleText,
                                TextView subtitleText, TextView statusText,
                                TextView countText) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.toolbar = toolbar;
        this.checkBox = checkBox;
        this.headerFrame = headerFrame;
        this.actionFrame = actionFrame;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.tagList = tagList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.countText = countText;
    }

    /**
     * Implementations store the model and schedule a rebind; null is allowed, and the binding pass
     * then treats every value read from it as absent.
     */
    public abstract void setViewModel(@Nullable GoodsEditViewModel viewModel);

    public abstract void setPresenter(@Nullable GoodsEditViewModel2 presenter);
}
