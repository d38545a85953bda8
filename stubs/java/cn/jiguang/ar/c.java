/*
 * Stand-in for cn.jiguang.ar.c, a logging class of the JPush core SDK (cn.jiguang) whose name is
 * already obfuscated in the vendor's own build; the SDK is not served by the registry here and needs
 * JPush's own servers. A plain stand-in written from this app's callers (app/util/AppUtils, which
 * logs exceptions through g): writes to android.util.Log at warning level.
 */
package cn.jiguang.ar;

import android.util.Log;

public class c {

    private c() {
    }

    public static void g(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
