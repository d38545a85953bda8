/*
 * Abstract holder for a layout with a tab layout, a view pager, an ImageView and two text views. A
 * subclass locates the views and passes them in, and the constructor stores five of them as public
 * final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solbebex.baselib.widget.FakeStatusBar;

import github.xuqk.kdtablayout.KDTabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final KDTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * StatusTabPagerBinding passes its mapped slots in this parameter order. The two TextView
   * arguments keep their positions only by order, so titleText and subtitleText swap silently if
   * they are reordered.
   */
  public TabPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FakeStatusBar statusBar, ImageView imageView, KDTabLayout tabLayout, TextView titleText,
      TextView subtitleText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }
}
