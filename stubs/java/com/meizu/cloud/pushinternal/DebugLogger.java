/*
 * Stand-in for DebugLogger of Meizu's push SDK (com.meizu.cloud.pushinternal), which is not served by
 * the registry here and needs Meizu's own push servers. A plain stand-in written from this app's
 * callers (app/util/AppUtils): writes to android.util.Log at error level.
 */
package com.meizu.cloud.pushinternal;

import android.util.Log;

public class DebugLogger {

    private DebugLogger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
