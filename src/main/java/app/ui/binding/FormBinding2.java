/*
 * Declares typed references to one checkbox, six text inputs and a FrameLayout, plus a bindable
 * EditableSkuEntity, and leaves setItem to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.goods.editor.EditableSkuEntity;

import com.ixsalio.android.supplier.widget.NoEmojiEditText;

public abstract class FormBinding2 extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final NoEmojiEditText remarkInput;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final NoEmojiEditText titleInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final NoEmojiEditText contentInput;

    @NonNull
    public final FrameLayout container;

    @Bindable
    public EditableSkuEntity item;

    /**
     * Each view is stored in the field of the same name, and _localFieldCount tells
     * ViewDataBinding how many observable fields the subclass tracks.
     */
    public FormBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , NoEmojiEditText remarkInput
            , EditText codeInput
            , NoEmojiEditText titleInput
            , EditText phoneInput
            , EditText addressInput
            , NoEmojiEditText contentInput
            , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.remarkInput = remarkInput;
        this.codeInput = codeInput;
        this.titleInput = titleInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.contentInput = contentInput;
        this.container = container;
    }

    public abstract void setItem(@Nullable EditableSkuEntity item);

}
