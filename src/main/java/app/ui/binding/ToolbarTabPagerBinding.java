/*
 * Abstract holder that exposes a toolbar, a tab layout and a view pager as public final fields,
 * filled once by a subclass constructor such as ToolbarTabBinding's.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixsalio.android.supplier.widget.XToolbar;

import github.xuqk.kdtablayout.KDTabLayout;

public abstract class ToolbarTabPagerBinding extends ViewDataBinding {
  @NonNull
  public final XToolbar toolbar;

  @NonNull
  public final KDTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is passed on to ViewDataBinding. ToolbarTabBinding passes 0 because it
   * observes no data.
   */
  public ToolbarTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XToolbar toolbar, KDTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
