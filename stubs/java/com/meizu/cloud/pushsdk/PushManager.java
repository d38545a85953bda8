/*
 * Stand-in for PushManager of Meizu's push SDK (com.meizu.cloud.pushsdk), which is not served by the
 * registry here and needs Meizu's own push servers. A plain stand-in written from this app's callers
 * (the logout paths): it shows no notifications, so clearing them does nothing.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    private PushManager() {
    }

    public static void clearNotification(Context context) {
        // Nothing is ever shown by the stand-in.
    }
}
