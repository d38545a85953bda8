/*
 * Stand-in for CmdMessage of the JPush Android SDK (cn.jpush.android), which is not served by the
 * registry here and needs JPush's own servers. A plain stand-in written from this app's callers
 * (utils/push/jpush/JPushReceiver): a command result with its code and extras (for cmd 10000 the
 * extras carry "token" and "platform" of a phone maker's push channel).
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    public CmdMessage() {
    }

    public CmdMessage(int cmd, int errorCode, String msg, Bundle extra) {
        this.cmd = cmd;
        this.errorCode = errorCode;
        this.msg = msg;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "', extra=" + extra + "}";
    }
}
