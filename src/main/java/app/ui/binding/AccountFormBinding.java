/*
 * Abstract binding base that holds typed references to the views of an account-style form layout,
 * plus two bindable state objects, so callers reach views and state through fields instead of
 * lookups. A subclass supplies the inflated views to the constructor. The constructor passes the
 * root and local field count to ViewDataBinding, then stores each view once in a final field. The
 * two state fields are set through the abstract setters, and the subclass implementations decide
 * how a change reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.goods.editor.GoodsEditViewModel;
import app.goods.editor.GoodsEditViewModel3;

import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

/**
 * Only the view fields and setter contracts live here. Dirty tracking and executeBindings, which
 * ViewDataBinding leaves abstract, must come from the concrete subclass.
 */
public abstract class AccountFormBinding extends ViewDataBinding {
  @NonNull
  public final XToolbar toolbar;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final NoEmojiEditText nameEdit;

  @NonNull
  public final NoEmojiEditText phoneEdit;

  @NonNull
  public final NoEmojiEditText emailEdit;

  @NonNull
  public final NoEmojiEditText addressEdit;

  @NonNull
  public final NoEmojiEditText zipEdit;

  @NonNull
  public final NoEmojiEditText noteEdit;

  @NonNull
  public final NoEmojiEditText remarkEdit;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final FrameLayout nameFrame;

  @NonNull
  public final FrameLayout phoneFrame;

  @NonNull
  public final FrameLayout emailFrame;

  @NonNull
  public final FrameLayout addressFrame;

  @NonNull
  public final FrameLayout zipFrame;

  @NonNull
  public final FrameLayout noteFrame;

  @NonNull
  public final FrameLayout remarkFrame;

  @NonNull
  public final FrameLayout agreementFrame;

  @NonNull
  public final FrameLayout submitFrame;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @Bindable
  public GoodsEditViewModel pageState;

  @Bindable
  public GoodsEditViewModel3 editState;

  public AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XToolbar toolbar, CheckBox agreeCheckBox, NoEmojiEditText nameEdit,
      NoEmojiEditText phoneEdit, NoEmojiEditText emailEdit, NoEmojiEditText addressEdit,
      NoEmojiEditText zipEdit, NoEmojiEditText noteEdit, NoEmojiEditText remarkEdit,
      FrameLayout avatarFrame, FrameLayout nameFrame, FrameLayout phoneFrame,
      FrameLayout emailFrame, FrameLayout addressFrame, FrameLayout zipFrame,
      FrameLayout noteFrame, FrameLayout remarkFrame, FrameLayout agreementFrame,
      FrameLayout submitFrame, ImageView photoView, LinearLayout rootLayout,
      RecyclerView itemList, NestedScrollView scrollView, TextView titleText, TextView subtitleText,
      TextView hintText, TextView leftButton, TextView rightButton) {
    // The base constructor runs first, so the view fields are only assigned after ViewDataBinding
    // has recorded the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.agreeCheckBox = agreeCheckBox;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.emailEdit = emailEdit;
    this.addressEdit = addressEdit;
    this.zipEdit = zipEdit;
    this.noteEdit = noteEdit;
    this.remarkEdit = remarkEdit;
    this.avatarFrame = avatarFrame;
    this.nameFrame = nameFrame;
    this.phoneFrame = phoneFrame;
    this.emailFrame = emailFrame;
    this.addressFrame = addressFrame;
    this.zipFrame = zipFrame;
    this.noteFrame = noteFrame;
    this.remarkFrame = remarkFrame;
    this.agreementFrame = agreementFrame;
    this.submitFrame = submitFrame;
    this.photoView = photoView;
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  /**
   * Null is accepted here, and how the new value reaches the views is left to the implementing
   * subclass.
   */
  public abstract void setPageState(@Nullable GoodsEditViewModel pageState);

  /**
   * Same contract as setPageState, for the editState variable.
   */
  public abstract void setEditState(@Nullable GoodsEditViewModel3 editState);
}
