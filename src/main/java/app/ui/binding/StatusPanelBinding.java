/*
 * Abstract binding holder for an order status panel. It stores the panel's icons, rows, progress
 * panel, title text and pager, along with two bindable models that a concrete subclass reads when
 * rebinding. The subclass resolves the views from the layout and passes them here. It also
 * implements the two setters, which store a model and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixsalio.android.supplier.widget.StaticViewPager;

import app.main.order.ui.TabStateViewModel;
import app.main.order.ui.UserCenterViewModel;

public abstract class StatusPanelBinding extends ViewDataBinding {

    /**
     * Assigning these fields directly schedules nothing; setStatusModel and setExpressModel also
     * mark their dirty bits and request a rebind.
     */
    @Bindable
    public TabStateViewModel statusModel;
    @Bindable
    public UserCenterViewModel expressModel;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout leftRow;
    @NonNull
    public final LinearLayout rightRow;
    @NonNull
    public final ConstraintLayout progressPanel;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final StaticViewPager pager;

    public StatusPanelBinding(Object dataBindingComponent,
                              View rootView, int localFieldCount, View leftDivider,
                              View centerDivider, View rightDivider, ConstraintLayout contentLayout,
                              ImageView leftIcon, ImageView rightIcon, LinearLayout leftRow,
                              LinearLayout rightRow, ConstraintLayout progressPanel,
                              LinearLayout footerRow, TextView titleText, StaticViewPager pager) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.progressPanel = progressPanel;
        this.footerRow = footerRow;
        this.titleText = titleText;
        this.pager = pager;
    }

    /**
     * Implementations accept null, which the binding pass treats as absent values.
     */
    public abstract void setStatusModel(@Nullable TabStateViewModel statusModel);

    public abstract void setExpressModel(@Nullable UserCenterViewModel expressModel);
}
