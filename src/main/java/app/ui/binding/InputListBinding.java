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
import app.order.ui.InputViewModel;
import app.ui.click.ItemClickListener;

import com.ixsalio.android.supplier.R;

/**
 * Binds the search field and its clear button to InputViewModel's keyword. Dirty bits: 0x1
 * means keyword changed, 0x2 means a new view model, and 0x4 is a full invalidation.
 */
public class InputListBinding extends InputBaseBinding implements ItemClickListener.OnItemClickCallback {

    /**
     * View ids mapped to their binding indexes.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Indexes 3 to 5 are views found by id. Indexes 0 to 2 are the root, the input field and
        // the clear button, found through their tags.
        viewIdMap.put(R.id.back_view, 3);
        viewIdMap.put(R.id.input_field, 4);
        viewIdMap.put(R.id.recycler_view, 5);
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
            // Copies the field's text into keyword. Nothing happens without a view model or a
            // keyword.
            String newInput = TextViewBindingAdapter.getTextString(searchInput);
            InputViewModel vm = viewModel;
            if (vm != null) {
                NonNullStringLiveData searchInput = vm.keyword;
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

    public InputListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array; the highest index used is 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private InputListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0: the keyword live data.
        super(bindingComponent, root, 1,
                (com.solbebex.baselib.widget.FakeStatusBar) bindings[3],
                (com.ixsalio.android.supplier.widget.NoEmojiEditText) bindings[1],
                (android.widget.ImageView) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (android.widget.TextView) bindings[4]);
        this.searchInput.setTag(null);
        this.clearButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Sets 0x4, so the first pass also attaches the watcher and the click listener.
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
        InputViewModel vm = viewModel;
        if (vm != null) {
            // Clears through the live data, so one rebind empties the field and hides the button.
            vm.keyword.setValue("");
        }
    }

    @Override
    public void setViewModel(@Nullable InputViewModel viewModel) {
        // 0x2 makes the next pass read searchInput from the new model and move the observer to it.
        this.viewModel = viewModel;
        synchronized (this) {
            /* Set the dirty flag. */
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and resetting under the lock keeps changes made during the pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        InputViewModel vm = this.viewModel;

        String inputText = null;
        int inputIsEmpty = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // ViewModel > View: search input live data
            NonNullStringLiveData searchInput = null;
            if (vm != null) {
                searchInput = vm.keyword;
            }
            // Passing null detaches any observer left on a replaced model's live data.
            updateLiveDataRegistration(0, searchInput);

            if (searchInput != null) {
                inputText = searchInput.getValue();
            }
            if (inputText != null) {
                // Length first, then a visibility constant. For example, "ab" gives 2 and then
                // VISIBLE, while null or "" gives INVISIBLE.
                inputIsEmpty = inputText.length();
            }

            // record which visibility branch was taken
            if ((dirtyFlags & 0x7L) != 0) {
                // These bits go only into the local copy and are not read again.
                dirtyFlags |= (inputIsEmpty == 0) ? 0x10L : 0x8L;
            }

            // the clear button is hidden while the input is empty
            inputIsEmpty = (inputIsEmpty == 0) ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // View ‹- ViewModel: user input
            TextViewBindingAdapter.setText(this.searchInput, inputText);
            // View ‹- ViewModel: clear button visibility
            this.clearButton.setVisibility(inputIsEmpty);
        }

        // Only invalidateAll sets 0x4, so the watcher and click listener are attached once per
        // full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            // View ‹-> ViewModel: two-way text binding
            TextViewBindingAdapter.setTextWatcher(
                    this.searchInput,
                    /*beforeTextChanged = */null,
                    /*onTextChanged = */null,
                    /*afterTextChanged = */null,
                    editTextChangeListener);
            // View > Listener (clear button click)
            clearButton.setOnClickListener(this.clickListener);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 falls inside the 0x7 mask, so every block runs.
            dirtyFlags = 0x4;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                NonNullStringLiveData vm = (NonNullStringLiveData) object;
                // fieldId 0 is a value change of the slot 0 live data. Returning true asks for a
                // rebind.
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
        // 4 is the view model's variable id, matching notifyPropertyChanged.
        if (4 == variableId) {
            setViewModel((InputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
