/*
 * Stand-in for the Logger helper of the JPush Android SDK (cn.jpush.android), which is not served by
 * the registry here and needs JPush's own servers. A plain stand-in written from this app's callers
 * (app/util/AppUtils): writes to android.util.Log (d at debug level, w and ww at warning level).
 */
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void ww(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
