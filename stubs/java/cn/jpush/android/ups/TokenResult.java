/*
 * Stand-in for TokenResult of the JPush Android SDK (cn.jpush.android), which is not served by the
 * registry here and needs JPush's own servers. A plain stand-in written from this app's callers
 * (app/push/PushRegisterCallback, which passes it on): a registration token and its return code
 * (0 = success).
 */
package cn.jpush.android.ups;

public class TokenResult {

    private final String token;
    private final int returnCode;

    public TokenResult(String token, int returnCode) {
        this.token = token;
        this.returnCode = returnCode;
    }

    public String getToken() {
        return token;
    }

    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public String toString() {
        return "TokenResult{token='" + token + "', returnCode=" + returnCode + "}";
    }
}
