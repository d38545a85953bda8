/*
 * Holds the home page's views and its two bindable view models for a concrete binding to fill.
 * StatsBinding looks up each view in its bindings array and passes them positionally into the
 * constructor. It also implements the two setters, each of which stores the model, marks its dirty
 * bit and requests a rebind. On the next pass StatsBinding writes counter text into the views
 * named ...View and loads the avatar into avatarView. The views with tv, iv, btn, bg, bottom and
 * divider prefixes get nothing from it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbebex.baselib.widget.RoundImageView;

import app.main.order.ui.OrderStatisticsViewModel;
import app.main.order.ui.UserCenterViewModel;

/**
 * Views and variables of fragment_home (the home page); StatsBinding binds them. Arguments are
 * positional, in the order StatsBinding passes them.
 */
public abstract class HomeBinding extends ViewDataBinding {
    /**
     * Each field can be non-null because StatsBinding casts its slot with a non-null cast, so an
     * empty slot throws while the binding is built rather than leaving a null here.
     */
    @NonNull
    public final View bgTop;
    @NonNull
    public final View bottomGoods;
    @NonNull
    public final View bottomOrder;
    @NonNull
    public final View bottomSupplyPrice;
    @NonNull
    public final ConstraintLayout btnGoods;
    @NonNull
    public final ConstraintLayout btnOrder;
    @NonNull
    public final ConstraintLayout btnSupplyPrice;
    @NonNull
    public final View dividerGoods;
    @NonNull
    public final View dividerOrder;
    @NonNull
    public final View dividerSupplyPrice;
    /**
     * StatsBinding loads the avatar here only when the avatar LiveData, the profile model or
     * everything is dirty. It skips loading when the context is a destroyed activity.
     */
    @NonNull
    public final RoundImageView avatarView;
    @NonNull
    public final ImageView ivGoods;
    @NonNull
    public final ImageView ivOrder;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ImageView ivSupplyPrice;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvCanceled;
    /**
     * StatsBinding sets this to the canceled-order count, converted through safeUnbox, so a
     * missing model or value shows "0".
     */
    @NonNull
    public final TextView canceledView;
    @NonNull
    public final TextView tvGoods;
    @NonNull
    public final TextView goodsTotalView;
    @NonNull
    public final TextView tvInWarehouse;
    @NonNull
    public final TextView goodsOffSaleView;
    /**
     * Gets the profile's user name without conversion, so a null profile model sets null text here
     * rather than "0".
     */
    @NonNull
    public final TextView userNameView;
    @NonNull
    public final TextView tvNotShipped;
    @NonNull
    public final TextView payedView;
    @NonNull
    public final TextView tvOnSale;
    @NonNull
    public final TextView goodsOnSaleView;
    @NonNull
    public final TextView tvOrder;
    @NonNull
    public final TextView totalView;
    @NonNull
    public final TextView tvPass;
    @NonNull
    public final TextView inEffectView;
    @NonNull
    public final TextView tvPendingReview;
    @NonNull
    public final TextView pendingReviewView;
    @NonNull
    public final TextView tvRejected;
    @NonNull
    public final TextView rejectedView;
    @NonNull
    public final TextView tvShipped;
    @NonNull
    public final TextView shippedView;
    @NonNull
    public final TextView tvSoldOut;
    @NonNull
    public final TextView soldOutView;
    @NonNull
    public final TextView tvSupplyPrice;
    @NonNull
    public final TextView supplyTotalView;

    /** The counts shown in the three blocks. */
    @Bindable
    protected OrderStatisticsViewModel statsViewModel;

    /** The user's avatar and name. */
    @Bindable
    protected UserCenterViewModel profileViewModel;

    /**
     * Arguments run in field order, and many neighbours share a type, so swapping two TextViews
     * still compiles but shows counts in the wrong places. localFieldCount is the number of
     * observed LiveData fields; StatsBinding passes 14, one for each local field id from 0 to 13.
     */
    public HomeBinding(Object bindingComponent, View root, int localFieldCount,
            View bgTop,
            View bottomGoods,
            View bottomOrder,
            View bottomSupplyPrice,
            ConstraintLayout btnGoods,
            ConstraintLayout btnOrder,
            ConstraintLayout btnSupplyPrice,
            View dividerGoods,
            View dividerOrder,
            View dividerSupplyPrice,
            RoundImageView avatarView,
            ImageView ivGoods,
            ImageView ivOrder,
            ImageView ivSetting,
            ImageView ivSupplyPrice,
            SwipeRefreshLayout swipeRefresh,
            TextView tvCanceled,
            TextView canceledView,
            TextView tvGoods,
            TextView goodsTotalView,
            TextView tvInWarehouse,
            TextView goodsOffSaleView,
            TextView userNameView,
            TextView tvNotShipped,
            TextView payedView,
            TextView tvOnSale,
            TextView goodsOnSaleView,
            TextView tvOrder,
            TextView totalView,
            TextView tvPass,
            TextView inEffectView,
            TextView tvPendingReview,
            TextView pendingReviewView,
            TextView tvRejected,
            TextView rejectedView,
            TextView tvShipped,
            TextView shippedView,
            TextView tvSoldOut,
            TextView soldOutView,
            TextView tvSupplyPrice,
            TextView supplyTotalView) {
        // The superclass constructor runs first, and a subclass's init block runs only after these
        // assignments, so StatsBinding can already clear tags on these fields there.
        super(bindingComponent, root, localFieldCount);
        this.bgTop = bgTop;
        this.bottomGoods = bottomGoods;
        this.bottomOrder = bottomOrder;
        this.bottomSupplyPrice = bottomSupplyPrice;
        this.btnGoods = btnGoods;
        this.btnOrder = btnOrder;
        this.btnSupplyPrice = btnSupplyPrice;
        this.dividerGoods = dividerGoods;
        this.dividerOrder = dividerOrder;
        this.dividerSupplyPrice = dividerSupplyPrice;
        this.avatarView = avatarView;
        this.ivGoods = ivGoods;
        this.ivOrder = ivOrder;
        this.ivSetting = ivSetting;
        this.ivSupplyPrice = ivSupplyPrice;
        this.swipeRefresh = swipeRefresh;
        this.tvCanceled = tvCanceled;
        this.canceledView = canceledView;
        this.tvGoods = tvGoods;
        this.goodsTotalView = goodsTotalView;
        this.tvInWarehouse = tvInWarehouse;
        this.goodsOffSaleView = goodsOffSaleView;
        this.userNameView = userNameView;
        this.tvNotShipped = tvNotShipped;
        this.payedView = payedView;
        this.tvOnSale = tvOnSale;
        this.goodsOnSaleView = goodsOnSaleView;
        this.tvOrder = tvOrder;
        this.totalView = totalView;
        this.tvPass = tvPass;
        this.inEffectView = inEffectView;
        this.tvPendingReview = tvPendingReview;
        this.pendingReviewView = pendingReviewView;
        this.tvRejected = tvRejected;
        this.rejectedView = rejectedView;
        this.tvShipped = tvShipped;
        this.shippedView = shippedView;
        this.tvSoldOut = tvSoldOut;
        this.soldOutView = soldOutView;
        this.tvSupplyPrice = tvSupplyPrice;
        this.supplyTotalView = supplyTotalView;
    }

    /**
     * StatsBinding's version sets the 0x4000 bit, which lies in all twelve counter masks, then
     * notifies property 4; with a null model each counter reads "0".
     */
    public abstract void setStatsViewModel(@Nullable OrderStatisticsViewModel vm);

    /**
     * StatsBinding's version sets 0x8000, which only the avatar and user-name masks contain, then
     * notifies property 1.
     */
    public abstract void setProfileViewModel(@Nullable UserCenterViewModel vm);
}
