/*
 * Stand-in for MiPushClient of Xiaomi's push SDK (com.xiaomi.mipush.sdk), which is not served by the
 * registry here and needs Xiaomi's own push servers. A plain stand-in written from this app's callers
 * (the logout paths): it shows no notifications, so clearing them does nothing.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private MiPushClient() {
    }

    public static void clearNotification(Context context) {
        // Nothing is ever shown by the stand-in.
    }
}
