/*
 * Holds typed references to the views of a detail screen plus a bindable ExportOrderViewModel. The
 * constructor receives eighteen views from a subclass, keeps eight of them in final fields, and
 * passes the root and the number of observed fields up to ViewDataBinding. The model is set
 * through the abstract setItem, which DetailBindingImpl implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.order.ui.ExportOrderViewModel;

import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final XToolbar toolbar;

    @NonNull
    public final View divider;

    @NonNull
    public final NoEmojiEditText editInput;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView footerText;

    /**
     * Read by DetailBindingImpl's binding pass and text listener; null is allowed, in which case
     * the pass writes null text and observes no LiveData.
     */
    @Bindable
    public ExportOrderViewModel item;

    /**
     * Where several views share a role, the field takes a fixed one: divider comes from
     * dividerVertical2 and titleText from titleText2, while subtitleText, detailText and
     * footerText take the first of their group.
     */
    public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , XToolbar toolbar
            , Barrier barrier
            , View dividerHorizontal
            , View dividerVertical1
            , View dividerVertical2
            , View dividerVertical3
            , NoEmojiEditText editInput
            , ImageView avatar
            , TextView titleText1
            , TextView titleText2
            , TextView subtitleText1
            , TextView detailText1
            , TextView detailText2
            , TextView detailText3
            , TextView detailText4
            , TextView detailText5
            , TextView footerText1
            , TextView footerText2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.divider = dividerVertical2;
        this.editInput = editInput;
        this.avatar = avatar;
        this.titleText = titleText2;
        this.subtitleText = subtitleText1;
        this.detailText = detailText1;
        this.footerText = footerText1;
    }

    /**
     * DetailBindingImpl stores the model, sets dirty bit 0x8 and requests a rebind, so the next
     * pass reads every text of the new model again.
     */
    public abstract void setItem(@Nullable ExportOrderViewModel item);

}
