/*
 * Holds the toolbar, image view, rich-text editor and two text views of an editor layout as
 * non-null final fields. A binding subclass such as RichEditorBinding fills them once in its
 * constructor, and callers then reach the views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixsalio.android.supplier.widget.XToolbar;
import com.ixsalio.android.supplier.widget.editor.RichTextEditor;

public abstract class EditorBindingBase extends ViewDataBinding {
  @NonNull
  public final XToolbar toolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RichTextEditor editor;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView detailView;

  /**
   * The views are stored exactly as passed; the subclass takes them from the slots that
   * mapBindings filled.
   */
  public EditorBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      XToolbar toolbar,
      ImageView imageView,
      RichTextEditor editor,
      TextView titleView, TextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.imageView = imageView;
    this.editor = editor;
    this.titleView = titleView;
    this.detailView = detailView;
  }
}
