/*
 * Default tab, built with the DEFAULT input filter type and shared through one static instance.
 */
package app.core;

public final class DefaultTab extends BaseTab {

    public DefaultTab() {
        super(InputFilterType.INSTANCE.getDEFAULT());
    }

    public static final DefaultTab instance = new DefaultTab();
}
