package app.core;

public final class DefaultTab extends BaseTab {

    public DefaultTab() {
        super(TabType.DEFAULT);
    }

    /**
     * Shared instance; the public constructor still allows creating others.
     */
    public static final DefaultTab instance = new DefaultTab();
}
