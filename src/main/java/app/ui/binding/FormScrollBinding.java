/*
 * Abstract binding base for a scrolling form holding a toolbar, two NoEmojiEditText fields, a
 * ScrollView, four text views and a bindable ModifyPriceViewModel. A subclass resolves the views
 * and hands them to the constructor, which stores them in final fields. The model is attached
 * later through the abstract setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.supply.price.ModifyPriceViewModel;

import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class FormScrollBinding extends ViewDataBinding {
  @NonNull
  public final XToolbar toolbar;

  @NonNull
  public final NoEmojiEditText nameEdit;

  @NonNull
  public final NoEmojiEditText phoneEdit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView footerText;

  @Bindable
  public ModifyPriceViewModel viewModel;

  /**
   * Views must arrive in this order from the subclass, and each stored view is available as a
   * final field right after construction.
   */
  public FormScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XToolbar toolbar, NoEmojiEditText nameEdit, NoEmojiEditText phoneEdit,
      FrameLayout groupContainer, ScrollView scrollView, TextView titleText, TextView hintText,
      TextView submitText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.hintText = hintText;
    this.submitText = submitText;
    this.footerText = footerText;
  }

  /**
   * Null is accepted, and the implementation decides how a new model is pushed to the views.
   */
  public abstract void setViewModel(@Nullable ModifyPriceViewModel viewModel);
}
