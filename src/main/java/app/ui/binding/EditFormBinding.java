/*
 * Abstract data-binding holder for a three-field password form. It keeps the toolbar, three edit
 * texts, two icons, the submit text and the PasswordViewModel variable. EditFormBindingImpl passes
 * the views in from the inflated layout and implements setViewModel; the four trailing TextView
 * arguments are accepted but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.password.PasswordViewModel;

import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class EditFormBinding extends ViewDataBinding {
    @NonNull
    public final XToolbar toolbar;
    @NonNull
    public final NoEmojiEditText firstEdit;
    @NonNull
    public final NoEmojiEditText secondEdit;
    @NonNull
    public final NoEmojiEditText thirdEdit;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final TextView submitText;

    /**
     * Assign it through setViewModel so the binding marks itself dirty and rebinds; writing the
     * field directly schedules no rebind.
     */
    @Bindable
    public PasswordViewModel viewModel;

    public EditFormBinding(Object bindingComponent, View root, int localFieldCount, XToolbar toolbar, NoEmojiEditText firstEdit, NoEmojiEditText secondEdit, NoEmojiEditText thirdEdit, ImageView firstIcon, ImageView secondIcon, TextView submitText, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.submitText = submitText;
    }

    public abstract void setViewModel(@Nullable PasswordViewModel viewModel);
}
