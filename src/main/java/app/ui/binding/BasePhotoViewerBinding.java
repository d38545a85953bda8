/*
 * Abstract binding base for a photo viewer screen that keeps final references to its toolbar,
 * PhotoView and title text. Rebinding behavior is left to a subclass such as PhotoViewerBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixsalio.android.supplier.widget.XToolbar;

import github.xuqk.kdimageviewer.photoview.PhotoView;

public abstract class BasePhotoViewerBinding extends ViewDataBinding {
  @NonNull
  public final XToolbar toolbar;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass passes the three views in this order, and they are assigned after the base
   * constructor runs.
   */
  public BasePhotoViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XToolbar toolbar, PhotoView photoView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.photoView = photoView;
    this.titleText = titleText;
  }
}
