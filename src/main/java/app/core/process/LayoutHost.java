/*
 * Contract for hosts that supply a layout resource id and restore saved state.
 */
package app.core.process;

import android.os.Bundle;

public interface LayoutHost {
    int getLayoutId();

    void restoreState(Bundle savedInstanceState);
}
