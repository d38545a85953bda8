package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding holding the title and the confirm button. The other TextView arguments are accepted but
 * not stored.
 */
public abstract class TextPairBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTitle;

    public TextPairBinding(Object bindingComponent, View root, int localFieldCount, TextView textView1, TextView textView2, TextView tvConfirm, TextView textView6, TextView textView4, TextView textView5, TextView textView7, TextView textView8, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }
}
