/*
 * Stand-in for KDTabAdapter of the KDTabLayout library (github.xuqk.kdtablayout), which is not
 * served by the registry here (JitPack only). Written from this app's callers: a small working
 * replacement, not the library's code.
 *
 * An adapter makes the tabs of a KDTabLayout: one tab per position, and optionally an indicator.
 * KDTabLayout.setContentAdapter(adapter) asks for getTabCount() tabs at once, in order, so the
 * tabs are the layout's children 0..count-1 as soon as the adapter is set.
 */
package github.xuqk.kdtablayout;

import github.xuqk.kdtablayout.widget.KDTab;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

public abstract class KDTabAdapter {

    /** The tab shown at this position; called once per position when the adapter is set. */
    public abstract KDTab createTab(int position);

    /** How many tabs the layout shows. */
    public abstract int getTabCount();

    /** The indicator drawn under the tabs, or null (the default) for none. */
    public KDTabIndicator createIndicator() {
        return null;
    }
}
