/*
 * Stand-in for HMSLog of Huawei's HMS SDK (com.huawei.hms.support.log), which is not served by the
 * registry here and belongs to Huawei's push services. A plain stand-in written from this app's
 * callers (app/util/AppUtils): writes to android.util.Log (e at error level, i at info level).
 */
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {

    private HMSLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
