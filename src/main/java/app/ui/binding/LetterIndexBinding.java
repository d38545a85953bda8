/*
 * Abstract holder of the views of a list screen with a letter index: a toolbar, a
 * ConstraintLayout, a search field, an ImageView, a RecyclerView and a LetterIndexView. Subclasses
 * locate the views and hand them to the constructor, which stores six of them as public final
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.android.supplier.widget.LetterIndexView;
import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class LetterIndexBinding extends ViewDataBinding {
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

  @NonNull
  public final LetterIndexView letterIndex;

  /**
   * Arguments are positional. LetterIndexListBinding casts its mapped slots in exactly this order,
   * so any change here must be mirrored there.
   */
  public LetterIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XToolbar toolbar, ConstraintLayout rootLayout, NoEmojiEditText searchInput,
      ImageView backIcon, ImageView actionIcon, RecyclerView recyclerView, TextView indexLetter,
      LetterIndexView letterIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.actionIcon = actionIcon;
    this.recyclerView = recyclerView;
    this.letterIndex = letterIndex;
  }
}
