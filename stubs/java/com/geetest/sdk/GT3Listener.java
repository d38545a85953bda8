/*
 * Stand-in for GT3Listener of the Geetest captcha SDK (com.geetest.sdk). The served SDK needs
 * Geetest's own servers (see GT3GeetestUtils, which says when each callback is called). A plain
 * stand-in written from this app's callers (app/login/GeetestCallbackListener).
 */
package com.geetest.sdk;

public abstract class GT3Listener {

    /** The captcha flow started: the app fetches its captcha parameters (api1) now. */
    public abstract void onButtonClick();

    public void onClosed(int location) {
    }

    public void onDialogReady(String duration) {
    }

    /** The captcha was passed: result is the JSON with geetest_challenge, geetest_validate, geetest_seccode. */
    public abstract void onDialogResult(String result);

    public void onFailed(GT3ErrorBean error) {
    }

    public void onStatistics(String result) {
    }

    public void onReceiveCaptchaCode(int code) {
    }

    public void onSuccess(String result) {
    }
}
