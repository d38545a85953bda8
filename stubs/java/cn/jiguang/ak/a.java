/*
 * Stand-in for cn.jiguang.ak.a, a logging class of the JPush core SDK (cn.jiguang) whose name is
 * already obfuscated in the vendor's own build; the SDK is not served by the registry here and needs
 * JPush's own servers. A plain stand-in written from this app's callers (app/util/AppUtils, which
 * logs exception messages through d): writes to android.util.Log at debug level.
 */
package cn.jiguang.ak;

import android.util.Log;

public class a {

    private a() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
