/*
 * Abstract binding holding a toolbar, a KDTabLayout and a ViewPager supplied by a concrete
 * binding; it declares no variables, so nothing here connects the tabs to the pager.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixsalio.android.supplier.widget.XToolbar;

import github.xuqk.kdtablayout.KDTabLayout;

public abstract class ToolbarTabsBinding extends ViewDataBinding {
    @NonNull
    public final XToolbar toolbar;
    @NonNull
    public final KDTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public ToolbarTabsBinding(Object bindingComponent, View root, int localFieldCount, XToolbar toolbar, KDTabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
