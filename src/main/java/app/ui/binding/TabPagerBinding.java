/*
 * Declares the abstract holder for a tabbed pager screen: an icon, a tab layout, two text views
 * and a ViewPager. The constructor also receives a status-bar view but assigns only these five to
 * final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solbebex.baselib.widget.FakeStatusBar;

import github.xuqk.kdtablayout.KDTabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final KDTabLayout tabs;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.TextView counter;
    @NonNull
    public final ViewPager pager;

    /**
     * Subclasses pass views by position. The two TextView parameters, label and counter, can be
     * swapped without any compile error, so their order must match the caller.
     */
    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FakeStatusBar bottom
        , android.widget.ImageView icon
        , KDTabLayout tabs
        , android.widget.TextView label
        , android.widget.TextView counter
        , ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.tabs = tabs;
        this.label = label;
        this.counter = counter;
        this.pager = pager;
    }

}
