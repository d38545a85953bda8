/*
 * Stand-in for HeytapPushManager of the OPPO/HeyTap push SDK (com.heytap.msp.push), which is not
 * served by the registry here and needs HeyTap's own push servers. A plain stand-in written from this
 * app's callers (the logout paths): it shows no notifications, so clearing them does nothing.
 */
package com.heytap.msp.push;

public class HeytapPushManager {

    private HeytapPushManager() {
    }

    public static void clearNotifications() {
        // Nothing is ever shown by the stand-in.
    }
}
