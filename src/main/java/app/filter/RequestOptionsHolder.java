/*
 * Holds two shared DecimalInputFilter instances, each built once when the class loads. One takes
 * the arguments (7, 2) and the other, built in the static block, takes (6, 3).
 */
package app.filter;

import app.core.DecimalInputFilter;
import app.core.DefaultTab;

public final class RequestOptionsHolder {

    /**
     * 默认 {@link DecimalInputFilter}
     */
    public static final DecimalInputFilter defaultOptions = new DecimalInputFilter(7, 2);

    public static final DecimalInputFilter fallbackOptions;

    static {
        DefaultTab tab = DefaultTab.instance;
        fallbackOptions = new DecimalInputFilter(6, 3);
    }
}
