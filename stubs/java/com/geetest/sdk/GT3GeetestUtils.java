/*
 * Stand-in for GT3GeetestUtils of the Geetest captcha SDK (com.geetest.sdk). The served SDK
 * (com.geetest.sensebot:sensebot) cannot be used here: it shows a captcha fetched from Geetest's own
 * servers. A plain stand-in written from this app's login flow that always passes the captcha:
 *
 *   startCustomFlow()  calls listener.onButtonClick(); the app then fetches the captcha parameters
 *                      from its backend (first_api), puts them into config.api1Json
 *                      ({"success":..,"challenge":..,"gt":..,"gtServerStatus":..}) and calls
 *   getGeetest()       which calls listener.onDialogReady("0") and then listener.onDialogResult(json)
 *                      with json = {"geetest_challenge": C, "geetest_validate": V, "geetest_seccode": S}
 *                      (the app sends these on to login as challenge, validate and secCode).
 *                      If api1Json is null or has no (empty) "challenge", it calls
 *                      listener.onFailed(GT3ErrorBean) instead.
 *
 * Values rule (a backend can check them):
 *   C = api1Json "challenge", unchanged
 *   V = C with its characters in reverse order
 *   S = V + "|jordan"
 * Example: challenge "abc123" gives validate "321cba" and seccode "321cba|jordan".
 *
 * All callbacks run synchronously on the calling thread. The dialogs (dismissGeetestDialog,
 * showFailedDialog, showSuccessDialog) show nothing.
 */
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {

    /** Appended to the validate value to make the seccode. */
    public static final String SECCODE_SUFFIX = "|jordan";

    private final Context context;
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        GT3Listener listener = listener();
        if (listener != null) {
            listener.onButtonClick();
        }
    }

    public void getGeetest() {
        GT3Listener listener = listener();
        if (listener == null) {
            return;
        }
        JSONObject api1 = config.getApi1Json();
        String challenge = api1 != null ? api1.optString("challenge", "") : "";
        if (challenge.isEmpty()) {
            listener.onFailed(new GT3ErrorBean("-1", "api1Json has no challenge"));
            return;
        }
        listener.onDialogReady("0");
        String validate = validateFor(challenge);
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", seccodeFor(challenge));
        } catch (JSONException e) {
            listener.onFailed(new GT3ErrorBean("-2", String.valueOf(e.getMessage())));
            return;
        }
        listener.onDialogResult(result.toString());
    }

    public void dismissGeetestDialog() {
    }

    public void showFailedDialog() {
    }

    public void showSuccessDialog() {
    }

    /** The validate value the stand-in reports for a challenge: the challenge reversed. */
    public static String validateFor(String challenge) {
        return new StringBuilder(challenge).reverse().toString();
    }

    /** The seccode value the stand-in reports for a challenge: validate + "|jordan". */
    public static String seccodeFor(String challenge) {
        return validateFor(challenge) + SECCODE_SUFFIX;
    }

    private GT3Listener listener() {
        return config != null ? config.getListener() : null;
    }
}
