/*
 * Binds a swipe-refresh price list screen to a PriceListViewModel. Two toggle views, txtClose and
 * txtBlank, switch the model between show-all and not show-all, and a container is shown only when
 * tabFlag equals "-1". Taps go through ItemClickListener into onItemClick, which writes
 * showAllFlag and calls refresh. Because showAllFlag is registered as local field 0, its change
 * comes back through onFieldChange as dirty bit 0x1. setViewModel sets bit 0x2 and invalidateAll
 * sets 0x4, and executeBindings snapshots the flags under the lock and reapplies only the parts
 * whose bits are set.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixsalio.android.supplier.R;

public class SwipeListBinding extends RefreshListBinding2 implements app.ui.click.ItemClickListener.OnItemClickCallback {
    /**
     * Only the two views that take part in no binding expression are listed, at slots 4 and 5.
     * Slots 0 to 3 are the root and the bound views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }

    /**
     * Bit meanings: 0x1 means showAllFlag's value changed, 0x2 means viewModel was replaced, and
     * 0x4 means full invalidation. The field starts at -1 (all bits set) until the constructor's
     * invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 uses source id 1 and is attached to txtClose. mCallback2 uses source id 2 and is
     * attached to txtBlank. Both route clicks to onItemClick with their id.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public SwipeListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots: 0 is the root LinearLayout, 1 to 3 are the bound views, and 4 and 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SwipeListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for viewModel.showAllFlag. Slots are
        // handed over in the base constructor's parameter order, so slot 3 precedes slot 2.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The bound views' tags are cleared now that the views are resolved into fields.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtBlank.setTag(null);
        this.txtClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.ItemClickListener(this, 1);
        // Listeners are created before invalidateAll, so the first executeBindings pass, which
        // sees bit 0x4, has them ready to attach.
        mCallback2 = new app.ui.click.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies the 0x7, 0x6 and 0x4 checks in executeBindings, so every block
            // of the next pass runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 is routed to setViewModel through a cast, which throws ClassCastException for an
        // object of another type. Any other id returns false to signal it was not consumed.
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((app.supply.price.PriceListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.supply.price.PriceListViewModel ViewModel) {
        // The model is stored before the flag is set, so the next pass reads the new one. Bit 0x2
        // makes both tabFlag and showAllFlag be re-read from it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 4 (viewModel) changed, then schedules a
        // rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, showAllFlag, is registered. fieldId 0 means its value changed, and
        // returning true lets the base class schedule a rebind that sees bit 0x1.
        switch (localFieldId) {
            case 0:
                // viewModel.showAllFlag changed
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 (txtClose) turns show-all off and source 2 (txtBlank) turns it on, each
        // followed by refresh. With no model set, the tap does nothing.
        if ((sourceId == 1)) {
            // localize variables for thread safety
            // viewModel
            app.supply.price.PriceListViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.showAllFlag.setValue(false);
                // The flag is written first, so the reload starts with showAllFlag already
                // updated, and the same write drives the toggle restyling through onFieldChange.
                viewModel.refresh();
            }
        } else if ((sourceId == 2)) {
            // localize variables for thread safety
            // viewModel
            app.supply.price.PriceListViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.showAllFlag.setValue(true);
                viewModel.refresh();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing inside the lock means bits set during this pass start a new
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.showAllFlag.getValue()
        boolean viewModelShowAllFlagGetValue = false;
        // viewModel.showAllFlag
        app.core.process.BooleanLiveData viewModelShowAllFlag = null;
        // viewModel
        app.supply.price.PriceListViewModel viewModel = mViewModel;
        // viewModel.showAllFlag.getValue()
        java.lang.Boolean viewModelShowAllFlagGetValue3 = null;
        // viewModel.tabFlag.contentEquals(\"-1\")
        boolean viewModelTabFlagContentEqualsX1 = false;
        // viewModel.tabFlag
        java.lang.String viewModelTabFlag = null;
        int txtCloseTextColor = 0;
        android.graphics.drawable.Drawable txtCloseBackground = null;
        android.graphics.drawable.Drawable txtBlankBackground = null;
        int txtBlankTextColor = 0;

        // Any of bits 0x1, 0x2 or 0x4 requires re-reading showAllFlag, because the toggle styles
        // depend on its current value and on which model owns it.
        if ((dirtyFlags & 0x7L) != 0) {
            // tabFlag is a plain field with no observer, so it is re-read only on a model change
            // or full invalidation, not when just 0x1 is set. A null model or null tabFlag gives
            // false.
            if ((dirtyFlags & 0x6L) != 0) {
                // viewModel.tabFlag
                viewModelTabFlag = (viewModel != null) ? viewModel.tabFlag : null;
                // viewModel.tabFlag.contentEquals(\"-1\")
                viewModelTabFlagContentEqualsX1 = (viewModelTabFlag != null) ? viewModelTabFlag.contentEquals("-1") : false;
            }

            // viewModel.showAllFlag
            viewModelShowAllFlag = (viewModel != null) ? viewModel.showAllFlag : null;
            // Registers the current showAllFlag as local field 0, or drops the old registration
            // when it is null. LiveData is only observed once a lifecycle owner is set on this
            // binding.
            updateLiveDataRegistration(0, viewModelShowAllFlag);

            // viewModel.showAllFlag.getValue()
            viewModelShowAllFlagGetValue3 = (viewModelShowAllFlag != null) ? viewModelShowAllFlag.getValue() : null;
            // viewModel.showAllFlag.getValue()
            viewModelShowAllFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAllFlagGetValue3);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelShowAllFlagGetValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            // Example: show-all true gives txtClose colorGrey on the normal background and
            // txtBlank colorTextTheme on the checked background. False swaps the two, so exactly
            // one toggle looks selected.
            txtCloseTextColor = viewModelShowAllFlagGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(txtClose, R.color.colorGrey) : androidx.databinding.ViewDataBinding.getColorFromResource(txtClose, R.color.colorTextTheme);
            txtCloseBackground = viewModelShowAllFlagGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(txtClose.getContext(), R.drawable.bg_supply_price_toggle_normal) : androidx.appcompat.content.res.AppCompatResources.getDrawable(txtClose.getContext(), R.drawable.bg_supply_price_toggle_checked);
            txtBlankBackground = viewModelShowAllFlagGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(txtBlank.getContext(), R.drawable.bg_supply_price_toggle_checked) : androidx.appcompat.content.res.AppCompatResources.getDrawable(txtBlank.getContext(), R.drawable.bg_supply_price_toggle_normal);
            txtBlankTextColor = viewModelShowAllFlagGetValue ? androidx.databinding.ViewDataBinding.getColorFromResource(txtBlank, R.color.colorTextTheme) : androidx.databinding.ViewDataBinding.getColorFromResource(txtBlank, R.color.colorGrey);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Container visibility follows whether tabFlag equals "-1". The call is skipped when
            // only bit 0x1 is set, leaving the previous visibility in place.
            app.oss.upload.CoroutineUtils.setVisible(this.container, viewModelTabFlagContentEqualsX1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.txtBlank, txtBlankBackground);
            this.txtBlank.setTextColor(txtBlankTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.txtClose, txtCloseBackground);
            this.txtClose.setTextColor(txtCloseTextColor);
        }
        // Click listeners never change, so they are attached only on full invalidation, such as
        // the first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.txtBlank.setOnClickListener(mCallback2);
            this.txtClose.setOnClickListener(mCallback1);
        }
    }
}
