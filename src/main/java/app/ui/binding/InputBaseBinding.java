/*
 * Declares the shared base for a search-list binding. It holds the search field, clear icon,
 * result list and empty-state text as final view references, plus a bindable InputViewModel that
 * subclasses assign in setViewModel and read in their binding passes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order.ui.InputViewModel;

import com.solbebex.baselib.widget.FakeStatusBar;
import com.ixsalio.android.supplier.widget.NoEmojiEditText;

public abstract class InputBaseBinding extends ViewDataBinding {

    // control group:
    // (1) input field

    @NonNull
    public final com.ixsalio.android.supplier.widget.NoEmojiEditText searchInput;

    // control group:
    // (2) clear button

    @NonNull
    public final ImageView clearButton;

    // control group:
    // (3) result data (list)

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;

    // control group:
    // (4) result message (list)

    @NonNull
    public final TextView emptyText;

    // properties:
    // (0) view model

    @Bindable
    public InputViewModel viewModel;

    public InputBaseBinding(Object bindingComponent, View root, int localFieldCount,
                            FakeStatusBar backView, NoEmojiEditText noEmojiEditText, ImageView iconView,
                            RecyclerView recyclerView, TextView tt) {
        // localFieldCount is the number of observable slots the subclass will register;
        // InputListBinding passes one.
        super(bindingComponent, root, localFieldCount);
        this.searchInput = noEmojiEditText;
        this.clearButton = iconView;
        this.resultList = recyclerView;
        this.emptyText = tt;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind; null is allowed.
     */
    public abstract void setViewModel(@Nullable InputViewModel vm);

}
