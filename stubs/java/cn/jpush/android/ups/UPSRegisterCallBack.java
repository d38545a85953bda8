/*
 * Stand-in for UPSRegisterCallBack of the JPush Android SDK (cn.jpush.android), which is not served
 * by the registry here and needs JPush's own servers. A plain stand-in written from this app's
 * callers (app/push/PushRegisterCallback): the callback of a unified-push registration.
 */
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {

    void onResult(TokenResult result);
}
