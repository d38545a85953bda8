/*
 * Declares the views and the LoginViewModel variable shared by the login form binding. A subclass
 * passes the views into the constructor and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

import com.solbebex.baselib.widget.FakeStatusBar;
import com.ixsalio.android.supplier.widget.NoEmojiEditText;

public abstract class FormBindingBase extends ViewDataBinding {
  @NonNull
  public final NoEmojiEditText nameInput;

  @NonNull
  public final NoEmojiEditText codeInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView hintView;

  /**
   * Read by FormBinding's binding pass and its inverse listeners; a null value is allowed, and
   * those paths skip their writes.
   */
  @Bindable
  public LoginViewModel viewModel;

  /**
   * _localFieldCount sets how many observable registration slots ViewDataBinding reserves;
   * FormBinding passes 2.
   */
  public FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FakeStatusBar statusBar,
      NoEmojiEditText nameInput, NoEmojiEditText codeInput, ImageView clearIcon, TextView hintView,
      TextView title3, TextView title, TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.codeInput = codeInput;
    this.clearIcon = clearIcon;
    this.hintView = hintView;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
