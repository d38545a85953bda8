/*
 * Stand-in for com.huawei.secure.android.common.encrypt.utils.b, a class of Huawei's security/encrypt
 * helper SDK whose name is already obfuscated in the vendor's own build; the SDK is not served by the
 * registry here (it comes with Huawei's push services). A plain stand-in written from this app's
 * only caller (AppUtils.logExceptionSecure), which uses f(tag, message) to log an exception message:
 * so f writes to android.util.Log at error level. (The decompiled call site named the class b_2 only
 * because its name clashed with the app's top-level package b; it has been mended to b.)
 */
package com.huawei.secure.android.common.encrypt.utils;

import android.util.Log;

public class b {

    private b() {
    }

    public static void f(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
