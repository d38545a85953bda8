/*
 * Connects a login form to a LoginViewModel in both directions. The model's password and username
 * LiveData fill two text inputs, show or hide two clear icons, and enable hintView only when both
 * values are non-empty; text watchers write edits back and the icons clear the values.
 * setViewModel and the LiveData callbacks in onFieldChange OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and zeroes those bits under the lock and updates only the views
 * whose bits are set. The constructor ends with invalidateAll, so the first pass fills every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.process.NonNullStringLiveData;
import app.ui.click.ItemClickListener;
import app.login.LoginViewModel;

import com.solbebex.baselib.widget.FakeStatusBar;
import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.widget.NoEmojiEditText;

public class FormBinding extends FormBindingBase implements ItemClickListener.OnItemClickCallback {
  /**
   * Maps the layout ids of views with no binding expression to slots 6 to 10 of the 11-entry array
   * from mapBindings; slots 0 to 5 hold the root and the views that carry expressions.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.FakeStatusBar, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.title2, 8);
    sViewsWithIds.put(R.id.title3, 9);
    sViewsWithIds.put(R.id.clearIcon, 10);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Slot 2. Clicking it clears the username, and it is visible only while the username is
   * non-empty.
   */
  @NonNull
  public final ImageView mboundView1;

  /**
   * Slot 4. Clicking it clears the password, and it is visible only while the password is
   * non-empty.
   */
  @NonNull
  public final ImageView mboundView2;

  @Nullable
  public final View.OnClickListener mCallback1;

  @Nullable
  public final View.OnClickListener mCallback2;

  public FormBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots cover the root, the five expression-bound views and the five id-mapped views;
    // index 10 is the highest slot in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private FormBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Local field count 2 reserves registration slots 0 (password) and 1 (username) for
    // updateLiveDataRegistration and onFieldChange. Slot 3 becomes nameInput and slot 1 becomes
    // codeInput, so nameInput shows the password and codeInput shows the username.
    super(bindingComponent, root, 2, (FakeStatusBar) bindings[6], (NoEmojiEditText) bindings[3], (NoEmojiEditText) bindings[1], (ImageView) bindings[10], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[8]);
    // Clears the binding tags that mapBindings matched on, for every expression-bound view in
    // slots 0 to 5.
    this.nameInput.setTag(null);
    this.codeInput.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[2];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[4];
    this.mboundView2.setTag(null);
    this.hintView.setTag(null);
    setRootTag(root);
    // The click callbacks must exist before invalidateAll, because the first executeBindings
    // attaches them. Source ids 1 and 2 select the branch in onItemClick.
    mCallback1 = new ItemClickListener(this, 1);
    mCallback2 = new ItemClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
        setViewModel((LoginViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPassword((NonNullStringLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelUsername((NonNullStringLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPassword(
      NonNullStringLiveData ViewModelPassword, int fieldId) {
    // Field id 0 is a LiveData value change, and only that sets bit 0x1, which masks 0xd and 0xf
    // pick up.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUsername(NonNullStringLiveData ViewModelUsername,
      int fieldId) {
    // Bit 0x2 lies in masks 0xe and 0xf but not in 0xd, so a username change does not rewrite the
    // password input.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and the reset happen under one lock, so bits set while this pass runs remain
    // for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The model is read once, so the whole pass works on one model.
    LoginViewModel viewModel = this.viewModel;
    NonNullStringLiveData viewModelPassword = null;
    String viewModelPasswordValue = null;
    int viewModelPasswordValueLength = 0;
    int viewModelPasswordValueViewINVISIBLEViewVISIBLE = 0;
    String viewModelUsernameValue = null;
    int viewModelUsernameValueViewINVISIBLEViewVISIBLE = 0;
    boolean viewModelUsernameNotEmpty = false;
    boolean viewModelPasswordNotEmpty = false;
    boolean viewModelUsernameAndPasswordNotEmpty = false;

    // Mask 0xf covers every input bit, so any change enters this block.
    if ((dirtyFlags & 0xfL) != 0) {
        // Mask 0xd holds the password, model and full-refresh bits. Without them the password is
        // not read here, and its length stays 0.
        long passwordDirtyFlags = dirtyFlags & 0xdL;
        if (passwordDirtyFlags != 0) {
            if (viewModel != null) {
                // read viewModel?.password
                viewModelPassword = viewModel.getPassword();
            }
            // Registering slot 0 with the current LiveData, or with null, moves the observer when
            // the model changes, so later password changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelPassword);
            if (viewModelPassword != null) {
                // read viewModel?.password.value
                viewModelPasswordValue = viewModelPassword.getValue();
            }
            if (viewModelPasswordValue != null) {
                viewModelPasswordValueLength = viewModelPasswordValue.length();
            }
            // A null value counts as empty because its length stays 0. For example, "" or null
            // hides the password clear icon with INVISIBLE, while "a" shows it.
            boolean viewModelPasswordEmpty = viewModelPasswordValueLength == 0;
            if (passwordDirtyFlags != 0) {
                if (viewModelPasswordEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            viewModelPasswordValueViewINVISIBLEViewVISIBLE = viewModelPasswordEmpty ? View.INVISIBLE : View.VISIBLE;
        }

        // The username is read on any dirty bit, not only on 0xe, because hintView's enabled state
        // needs its length even when only the password changed.
        NonNullStringLiveData viewModelUsername = null;
        if (viewModel != null) {
            // read viewModel?.username
            viewModelUsername = viewModel.getUsername();
        }
        updateLiveDataRegistration(1, viewModelUsername);
        if (viewModelUsername != null) {
            // read viewModel?.username.value
            viewModelUsernameValue = viewModelUsername.getValue();
        }
        int viewModelUsernameValueLength = 0;
        if (viewModelUsernameValue != null) {
            viewModelUsernameValueLength = viewModelUsernameValue.length();
        }
        // Mask 0xe (username, model, full refresh) gates only the username clear icon's visibility
        // and codeInput's text.
        long usernameDirtyFlags = dirtyFlags & 0xeL;
        if (usernameDirtyFlags != 0) {
            boolean viewModelUsernameEmpty = viewModelUsernameValueLength == 0;
            if (usernameDirtyFlags != 0) {
                if (viewModelUsernameEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            viewModelUsernameValueViewINVISIBLEViewVISIBLE = viewModelUsernameEmpty ? View.INVISIBLE : View.VISIBLE;
        }
        // Example: username "ab" has length 2, so bit 0x20 is set and the password is read below.
        // Username "" sets 0x10, and hintView stays disabled.
        viewModelUsernameNotEmpty = viewModelUsernameValueLength != 0;
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModelUsernameNotEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }
    // the password is only read again when the username is not empty
    if ((dirtyFlags & 0x20L) != 0) {
        if (viewModel != null) {
            viewModelPassword = viewModel.getPassword();
        }
        updateLiveDataRegistration(0, viewModelPassword);
        if (viewModelPassword != null) {
            viewModelPasswordValue = viewModelPassword.getValue();
        }
        // A null value counts as empty. The fallback is the length from the 0xd block, which is 0
        // when that block read null or did not run.
        viewModelPasswordNotEmpty = (viewModelPasswordValue != null ? viewModelPasswordValue.length() : viewModelPasswordValueLength) != 0;
    }
    long allDirtyFlags = dirtyFlags & 0xfL;
    // Example: username "ab" with password "x" enables hintView; if either value is empty it stays
    // false, the default.
    if (allDirtyFlags != 0 && viewModelUsernameNotEmpty) {
        viewModelUsernameAndPasswordNotEmpty = viewModelPasswordNotEmpty;
    }
    // Puts the password text into nameInput and sets the password clear icon's visibility.
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.nameInput, viewModelPasswordValue);
        this.mboundView2.setVisibility(viewModelPasswordValueViewINVISIBLEViewVISIBLE);
    }
    // Only the full-refresh bit 0x8 attaches the watchers and click listeners, so they are set
    // once per invalidateAll and not on each value change.
    if ((dirtyFlags & 0x8L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null
                , (InverseBindingListener) nameInputTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null
                , (InverseBindingListener) codeInputTextAttrChanged);
        this.mboundView1.setOnClickListener(mCallback1);
        this.mboundView2.setOnClickListener(mCallback2);
    }
    // Puts the username text into codeInput and sets the username clear icon's visibility.
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.codeInput, viewModelUsernameValue);
        this.mboundView1.setVisibility(viewModelUsernameValueViewINVISIBLEViewVISIBLE);
    }
    // Any input bit refreshes hintView, because its state depends on both values.
    if (allDirtyFlags != 0) {
        this.hintView.setEnabled(viewModelUsernameAndPasswordNotEmpty);
    }
  }
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        LoginViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.getUsername().setValue("");
        }
        break;
      }
      case 2: {
        LoginViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.getPassword().setValue("");
        }
        break;
      }
    }
  }
  /**
   * Runs when nameInput's text changes and copies that text into the model's password. The model
   * is read at call time, and nothing happens while the model or its password LiveData is null.
   */
  public InverseBindingListener nameInputTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel?.password.value
      //         is viewModel?.password.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
      LoginViewModel viewModel = FormBinding.this.viewModel;

      if (viewModel != null) {
          NonNullStringLiveData viewModelPassword = viewModel.getPassword();
          if (viewModelPassword != null) {
              viewModelPassword.setValue(callbackArg_0);
          }
      }
    }
  };
  /**
   * Same as above for codeInput: its text goes into the model's username, and a null model or
   * LiveData is skipped.
   */
  public InverseBindingListener codeInputTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel?.username.value
      //         is viewModel?.username.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
      LoginViewModel viewModel = FormBinding.this.viewModel;

      if (viewModel != null) {
          NonNullStringLiveData viewModelUsername = viewModel.getUsername();
          if (viewModelUsername != null) {
              viewModelUsername.setValue(callbackArg_0);
          }
      }
    }
  };
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.password
      flag 1 (0x2L): viewModel.username
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.username.value is empty
      flag 5 (0x20L): viewModel.username.value is not empty
      flag 6 (0x40L): viewModel.username.value is not empty ? View.VISIBLE : View.INVISIBLE
      flag 7 (0x80L): viewModel.username.value is empty ? View.INVISIBLE : View.VISIBLE
      flag 8 (0x100L): viewModel.password.value is not empty ? View.VISIBLE : View.INVISIBLE
      flag 9 (0x200L): viewModel.password.value is empty ? View.INVISIBLE : View.VISIBLE
  flag mapping end*/
}
