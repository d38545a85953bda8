/*
 * Focus listener that keeps a clear icon in step with an edit text. On focus gain it shows the
 * icon if there is text. On focus loss it hides a visible icon. Gaining focus with empty or null
 * text leaves the icon's visibility unchanged.
 */
package app.ui.express;

import android.view.View;
import android.widget.ImageView;

import com.ixsalio.android.supplier.widget.NoEmojiEditText;

public final class FocusClearListener implements View.OnFocusChangeListener {

    public final NoEmojiEditText editText;
    public final ImageView clearIcon;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        NoEmojiEditText editText = this.editText;
        ImageView clearIcon = this.clearIcon;
        if (hasFocus) {
            CharSequence text = editText.getText();
            // A null or zero-length text keeps the icon hidden on focus gain.
            if (text != null && text.length() != 0) {
                clearIcon.setVisibility(View.VISIBLE);
            }
        } else if (clearIcon.getVisibility() == View.VISIBLE) {
            clearIcon.setVisibility(View.GONE);
        }
    }

    public FocusClearListener(NoEmojiEditText editText, ImageView clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
    }
}
