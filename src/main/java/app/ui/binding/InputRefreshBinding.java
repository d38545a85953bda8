/*
 * Two-way binds a search field to GoodsListViewModel3's search input on a refresh-list screen that
 * reuses RefreshListBinding's views. Text typed into inputField goes through
 * editTextChangeListener into the live data. A change in that live data sets dirty bit 0x1, and
 * executeBindings writes the text back and shows iconView only while the text is non-empty.
 * Clicking iconView runs onItemClick, which empties the live data, so the same rebind path clears
 * the field. The watcher and click listener are attached only on passes that follow invalidateAll,
 * including the one the constructor schedules.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.process.NonNullStringLiveData;
import app.goods.edit.GoodsListViewModel3;
import app.ui.click.ItemClickListener;

import com.ixsalio.android.supplier.R;

/**
 * Dirty bits as used below: 0x1 means the search input changed, 0x2 a new view model and 0x4 a
 * full invalidation; 0x8 and 0x10 appear only in a pass's local copy.
 */
public class InputRefreshBinding extends RefreshListBinding implements ItemClickListener.OnItemClickCallback {

    /**
     * View ids mapped to their binding indexes.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids are mapped to indexes 3 to 6; indexes 0 to 2 hold the tagged root, input field and
        // icon, so mapBindings fills an array of seven.
        viewIdMap.put(R.id.back_view, 3);
        viewIdMap.put(R.id.input_field, 4);
        viewIdMap.put(R.id.refresh_layout, 5);
        viewIdMap.put(R.id.recycler_view, 6);
    }

    /**
     * The root layout view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Click listener of the clear button.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Input change listener.
     */
    public InverseBindingListener editTextChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each text change in inputField; with no view model or no search input,
            // the typed text is dropped. Setting the value notifies slot 0, which leads to a
            // rebind, and TextViewBindingAdapter.setText skips text equal to what the field
            // already shows, so the echo does not loop.
            String newInput = TextViewBindingAdapter.getTextString(inputField);
            GoodsListViewModel3 vm = mViewModel;
            if (vm != null) {
                NonNullStringLiveData searchInput = vm.getSearchInput();
                if (searchInput != null) {
                    searchInput.setValue(newInput);
                }
            }
        }
    };

    /**
     * Dirty flags.
     */
    public long dirtyFlags = -1L;

    public InputRefreshBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private InputRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the search input live data.
        super(bindingComponent, root, 1,
                (com.solbebex.baselib.widget.FakeStatusBar) bindings[3],
                (com.ixsalio.android.supplier.widget.NoEmojiEditText) bindings[1],
                (android.widget.ImageView) bindings[2],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (android.widget.TextView) bindings[4]);
        this.inputField.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Sets 0x4 and schedules the first pass, which installs the text watcher and the click
        // listener.
        invalidateAll();
    }

    /**
     * Clears the search input when the clear button is clicked.
     *
     * @param position Callback source id.
     * @param view     Clicked view.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // Emptying the live data triggers the slot 0 observer, so the next pass clears the field
        // and hides the icon; with no view model the click does nothing.
        GoodsListViewModel3 vm = mViewModel;
        if (vm != null) {
            vm.getSearchInput().setValue("");
        }
    }

    @Override
    public void setViewModel(@Nullable GoodsListViewModel3 viewModel) {
        // Only bit 0x2 is added. It passes the 0x7 mask, so the next pass re-registers slot 0 on
        // the new model's search input and rewrites the text and the icon.
        this.mViewModel = viewModel;
        synchronized (this) {
            /* Set the dirty flag. */
            dirtyFlags |= 0x2L;
        }
        // 4 is the same variable id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the field under the lock means a notification arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        GoodsListViewModel3 vm = this.mViewModel;

        String inputText = null;
        int inputIsEmpty = 0;

        // Any of the keyword, model or full-invalidation bits leads to a read of the current text.
        if ((dirtyFlags & 0x7L) != 0) {

            // ViewModel > View: search input live data
            NonNullStringLiveData searchInput = null;
            if (vm != null) {
                searchInput = vm.getSearchInput();
            }
            // Moves the slot 0 observer to this live data; with a null model it passes null and
            // observation stops.
            updateLiveDataRegistration(0, searchInput);

            if (searchInput != null) {
                inputText = searchInput.getValue();
            }
            if (inputText != null) {
                // Holds the text length for now: null or "" leaves 0, and "ab" gives 2. The length
                // is turned into a visibility a few lines down.
                inputIsEmpty = inputText.length();
            }

            // record which visibility branch was taken
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x10 marks empty and 0x8 non-empty; they go only into the local copy, because
                // the field was already zeroed.
                dirtyFlags |= (inputIsEmpty == 0) ? 0x10L : 0x8L;
            }

            // the clear button is hidden while the input is empty
            inputIsEmpty = (inputIsEmpty == 0) ? View.INVISIBLE : View.VISIBLE;
        }

        // Example: "" leaves the icon INVISIBLE, still taking its space, while "ab" makes it
        // VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            // View ‹- ViewModel: user input
            TextViewBindingAdapter.setText(this.inputField, inputText);
            // View ‹- ViewModel: clear button visibility
            this.iconView.setVisibility(inputIsEmpty);
        }

        // Runs only on full invalidation, so keyword changes and new models keep the watcher and
        // listener already installed.
        if ((dirtyFlags & 0x4L) != 0) {
            // View ‹-> ViewModel: two-way text binding
            TextViewBindingAdapter.setTextWatcher(
                    this.inputField,
                    /*beforeTextChanged = */null,
                    /*onTextChanged = */null,
                    /*afterTextChanged = */null,
                    editTextChangeListener);
            // View > Listener (clear button click)
            iconView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a change, new model or invalidation not yet handled by
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x4 alone passes the 0x7 mask, so the pass it schedules
            // rebinds everything.
            dirtyFlags = 0x4;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed object. Its LiveData change arrives with fieldId 0 and
            // sets 0x1, and returning true asks for a rebind.
            case 0:
                NonNullStringLiveData vm = (NonNullStringLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4, the view model, belongs to this binding; other ids return false.
        if (4 == variableId) {
            setViewModel((GoodsListViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
