/*
 * Abstract holder for a search list layout with a toolbar, a ConstraintLayout, a search input, an
 * action icon and a RecyclerView. The constructor stores them as public final fields in the order
 * a subclass supplies them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class ToolbarSearchListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final NoEmojiEditText searchInput;

  @NonNull
  public final XToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments are positional. Of the two ImageView arguments, the second one is kept as
   * actionIcon.
   */
  public ToolbarSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XToolbar toolbar, ConstraintLayout rootLayout, NoEmojiEditText searchInput,
      ImageView backIcon, ImageView actionIcon, RecyclerView recyclerView, TextView indexLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.actionIcon = actionIcon;
    this.recyclerView = recyclerView;
  }
}
