package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding holding a title and subtitle. The other TextView arguments are accepted but not stored.
 */
public abstract class TextPairBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    public TextPairBinding(Object bindingComponent, View root, int localFieldCount, TextView textView1, TextView textView2, TextView subtitle, TextView textView6, TextView textView4, TextView textView5, TextView textView7, TextView textView8, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.subtitle = subtitle;
        this.title = title;
    }
}
