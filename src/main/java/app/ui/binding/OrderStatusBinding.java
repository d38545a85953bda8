/*
 * Binds a three-step order progress strip and a message count text to two models. A tab integer
 * LiveData from the status model, in slot 1, picks which step icon, label color, right icon and
 * title color show their active form. A string LiveData from the express model, in slot 0, fills
 * the value text and shows or hides it. Setters and LiveData changes set bits in dirtyFlags;
 * executeBindings takes and clears them, then recomputes only the section whose mask matches: 22
 * for status, 25 for the message.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixsalio.android.supplier.BR;
import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.widget.StaticViewPager;

import app.core.process.IntLiveData;
import app.core.process.NonNullStringLiveData;
import app.main.order.ui.TabStateViewModel;
import app.main.order.ui.UserCenterViewModel;

public class OrderStatusBinding extends StatusPanelBinding {

    @Nullable
    public static final SparseIntArray viewIdToIndex;

    static {
        // Slots 10 to 19 come from these ids; slots 1 to 9 are the tagged expression views and
        // slot 0 is the root.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.view_pager, 10);
        viewIdToIndex.put(R.id.divider_left, 11);
        viewIdToIndex.put(R.id.divider_center, 12);
        viewIdToIndex.put(R.id.divider_right, 13);
        viewIdToIndex.put(R.id.line_three_left, 14);
        viewIdToIndex.put(R.id.line_three_right, 15);
        viewIdToIndex.put(R.id.line_two_left, 16);
        viewIdToIndex.put(R.id.line_two_right, 17);
        viewIdToIndex.put(R.id.line_one_left, 18);
        viewIdToIndex.put(R.id.time_info, 19);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView stepIconOne;
    @NonNull
    public final TextView stepLabelOne;
    @NonNull
    public final ImageView stepIconTwo;
    @NonNull
    public final TextView stepLabelTwo;
    @NonNull
    public final ImageView stepIconThree;
    @NonNull
    public final TextView stepLabelThree;
    @NonNull
    public final TextView valueText;

    public OrderStatusBinding(@Nullable DataBindingComponent componentVal, @NonNull View rootView) {
        // Twenty slots: the root, nine tagged views and ten mapped ids.
        this(componentVal, rootView, ViewDataBinding.mapBindings(componentVal, rootView, 20, null, viewIdToIndex));
    }

    private OrderStatusBinding(DataBindingComponent componentVal, View rootView, Object[] bindings) {
        // localFieldCount 2 matches the two LiveData slots; slot 7 becomes rightIcon and slot 9
        // titleText, both written by the status section.
        super(componentVal, rootView, 2,
                (View) bindings[12],
                (View) bindings[13], (View) bindings[14], (ConstraintLayout) bindings[11], (ImageView) bindings[19], (ImageView) bindings[7], (LinearLayout) bindings[16], (LinearLayout) bindings[15], (ConstraintLayout) bindings[18], (LinearLayout) bindings[17], (TextView) bindings[9], (StaticViewPager) bindings[10]);
        // Each slot 1 to 9 view has its binding tag cleared here or below.
        this.rightIcon.setTag(null);

        final ConstraintLayout rootLayoutVal = (ConstraintLayout) bindings[0];
        this.rootLayout = rootLayoutVal;
        this.rootLayout.setTag(null);
        final ImageView stepIconOneVal = (ImageView) bindings[1];
        this.stepIconOne = stepIconOneVal;
        this.stepIconOne.setTag(null);

        final TextView stepLabelOneVal = (TextView) bindings[2];
        this.stepLabelOne = stepLabelOneVal;
        this.stepLabelOne.setTag(null);

        final ImageView stepIconTwoVal = (ImageView) bindings[3];
        this.stepIconTwo = stepIconTwoVal;
        this.stepIconTwo.setTag(null);

        final TextView stepLabelTwoVal = (TextView) bindings[4];
        this.stepLabelTwo = stepLabelTwoVal;
        this.stepLabelTwo.setTag(null);

        final ImageView stepIconThreeVal = (ImageView) bindings[5];
        this.stepIconThree = stepIconThreeVal;
        this.stepIconThree.setTag(null);

        final TextView stepLabelThreeVal = (TextView) bindings[6];
        this.stepLabelThree = stepLabelThreeVal;
        this.stepLabelThree.setTag(null);

        final TextView valueTextVal = (TextView) bindings[8];
        this.valueText = valueTextVal;
        this.valueText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    /**
     * Bits: 0x01 message LiveData, 0x02 tab LiveData, 0x04 status model replaced, 0x08 express
     * model replaced, 0x10 full invalidation. Though declared after the constructor, this
     * initializer runs before the constructor body, so invalidateAll there replaces -1 with 0x10.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both masks, 22 (0x16) and 25 (0x19), so this one bit refreshes both
            // sections.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Copying and clearing under the lock means a change during the pass is kept for the
            // next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        @Nullable TabStateViewModel statusModel = this.statusModel;
        @Nullable UserCenterViewModel expressModel = this.expressModel;
        int colorAccessor1;
        @Nullable Drawable packageIcon;
        @Nullable Drawable iconDrawable3;
        int colorAccessor2;
        @Nullable Drawable iconDrawable1;
        int colorAccessor7;
        @Nullable Drawable arrivalIcon;
        int colorAccessor6;
        // Mask 22 is 0x10 | 0x04 | 0x02: a full invalidation, a new status model or a tab change
        // re-reads the tab value.
        if ((j & 22L) != 0) {
            IntLiveData statusLive = null;
            if (statusModel != null) {
                statusLive = statusModel.getTabLiveData();
            }
            // Moves the slot 1 observer to the current LiveData; with no status model it is
            // unregistered.
            updateLiveDataRegistration(1, statusLive);

            // A null model, null LiveData or null value all unbox to 0, the awaiting state.
            int statusValue = ViewDataBinding.safeUnbox(statusLive != null ? statusLive.getValue() : null);
            // At most one of the four states holds. A value outside 0 to 3 leaves all false, so
            // every step shows its normal icon and a grey label, the title is grey and the right
            // icon uses the pick drawable.
            boolean finishedState = (statusValue == 3);
            boolean inProgressState = (statusValue == 2);
            boolean completedState = (statusValue == 1);
            boolean awaitingState = (statusValue == 0);
            // Branch bits only mark the local copy; the view writes later test just masks 22 and
            // 25.
            if ((j & 22L) != 0) {
                j |= finishedState ? 0x40L : 0x20L;
                j |= finishedState ? 0x10000L : 0x8000L;
            }
            if ((j & 22L) != 0) {
                j |= inProgressState ? 0x4000L : 0x2000L;
                j |= inProgressState ? 0x100000L : 0x80000L;
            }
            if ((j & 22L) != 0) {
                j |= completedState ? 0x100L : 0x80L;
                j |= completedState ? 0x400000L : 0x200000L;
            }
            if ((j & 22L) != 0) {
                j |= awaitingState ? 0x1000L : 0x800L;
                j |= awaitingState ? 0x40000L : 0x20000L;
            }

            // Example: tab 2 makes only inProgressState true. Step three gets the shipping done
            // icon and theme color, steps one and two get normal icons and grey, the title is grey
            // and the right icon uses the pick drawable. Tab 3 instead turns the title to theme
            // color and switches the right icon to the star drawable.
            colorAccessor1 = finishedState ? ViewDataBinding.getColorFromResource(this.titleText, R.color.colorTextTheme) : ViewDataBinding.getColorFromResource(this.titleText, R.color.colorGrey);
            packageIcon = finishedState ? AppCompatResources.getDrawable(this.rightIcon.getContext(), R.drawable.order_status_wait_star_done) : AppCompatResources.getDrawable(this.rightIcon.getContext(), R.drawable.order_status_wait_pick_done);
            iconDrawable3 = AppCompatResources.getDrawable(this.stepIconThree.getContext(), inProgressState ? R.drawable.order_status_shipping_done : R.drawable.order_status_shipping_normal);
            colorAccessor2 = inProgressState ? ViewDataBinding.getColorFromResource(this.stepLabelThree, R.color.colorTextTheme) : ViewDataBinding.getColorFromResource(this.stepLabelThree, R.color.colorGrey);
            iconDrawable1 = AppCompatResources.getDrawable(this.stepIconTwo.getContext(), completedState ? R.drawable.order_status_receive_done : R.drawable.order_status_receive_normal);
            colorAccessor7 = completedState ? ViewDataBinding.getColorFromResource(this.stepLabelTwo, R.color.colorTextTheme) : ViewDataBinding.getColorFromResource(this.stepLabelTwo, R.color.colorGrey);
            arrivalIcon = awaitingState ? AppCompatResources.getDrawable(this.stepIconOne.getContext(), R.drawable.order_status_deliver_done) : AppCompatResources.getDrawable(this.stepIconOne.getContext(), R.drawable.order_status_deliver_normal);
            colorAccessor6 = awaitingState ? ViewDataBinding.getColorFromResource(this.stepLabelOne, R.color.colorTextTheme) : ViewDataBinding.getColorFromResource(this.stepLabelOne, R.color.colorGrey);
        } else {
            colorAccessor6 = 0;
            arrivalIcon = null;
            packageIcon = null;
            iconDrawable3 = null;
            colorAccessor2 = 0;
            iconDrawable1 = null;
            colorAccessor1 = 0;
            colorAccessor7 = 0;
        }
        int valueVisibility;
        @Nullable String progressValue;
        // Mask 25 is 0x10 | 0x08 | 0x01: a full invalidation, a new express model or a message
        // change.
        if ((j & 25L) != 0) {
            NonNullStringLiveData messageLive = null;
            if (expressModel != null) {
                messageLive = expressModel.getMessageCountLiveData();
            }
            // Moves the slot 0 observer to the current LiveData; with no express model it is
            // unregistered.
            updateLiveDataRegistration(0, messageLive);
            progressValue = messageLive != null ? messageLive.getValue() : null;
            // A missing value counts as empty and hides the text
            boolean progressHidden = (progressValue != null ? progressValue.length() : 0) == 0;
            if ((j & 25L) != 0) {
                j |= progressHidden ? 0x400L : 0x200L;
            }
            // INVISIBLE keeps the text's layout space while hidden, so neighbouring views do not
            // shift.
            valueVisibility = progressHidden ? View.INVISIBLE : View.VISIBLE;
        } else {
            valueVisibility = 0;
            progressValue = null;
        }
        // Drawables are fetched from resources again on every status pass and all four steps are
        // written together.
        if ((j & 22L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.rightIcon, packageIcon);
            ImageViewBindingAdapter.setImageDrawable(this.stepIconOne, arrivalIcon);
            this.stepLabelOne.setTextColor(colorAccessor6);
            ImageViewBindingAdapter.setImageDrawable(this.stepIconTwo, iconDrawable1);
            this.stepLabelTwo.setTextColor(colorAccessor7);
            ImageViewBindingAdapter.setImageDrawable(this.stepIconThree, iconDrawable3);
            this.stepLabelThree.setTextColor(colorAccessor2);
            this.titleText.setTextColor(colorAccessor1);
        }
        if ((j & 25L) != 0) {
            // The text is written even when hidden; it becomes visible again as soon as the value
            // is non-empty.
            TextViewBindingAdapter.setText(this.valueText, progressValue);
            this.valueText.setVisibility(valueVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;
        // Ids match the notifyPropertyChanged calls in the setters; ids other than 4 and 1 return
        // false.
        if (4 == variableId) {
            setStatusModel((TabStateViewModel) variable);
        } else if (1 == variableId) {
            setExpressModel((UserCenterViewModel) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public void setStatusModel(@Nullable TabStateViewModel statusModel) {
        this.statusModel = statusModel;
        synchronized (this) {
            // 0x04 lies only in mask 22, so a new status model leaves the message section
            // untouched.
            dirtyFlags |= 0x04L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setExpressModel(@Nullable UserCenterViewModel expressModel) {
        this.expressModel = expressModel;
        synchronized (this) {
            // 0x08 lies only in mask 25, so a new express model leaves the step icons untouched.
            dirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls; returning true makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeExpressModelMessageCountLiveData((NonNullStringLiveData) object, fieldId);
            }
            case 1: {
                return onChangeStatusModelTabLiveData((IntLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeExpressModelMessageCountLiveData(NonNullStringLiveData ExpressModelMessageCountLiveData, int fieldId) {
        // Only a BR._all change marks the bit; other field ids report no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusModelTabLiveData(IntLiveData StatusModelTabLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }
}
