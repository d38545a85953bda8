/*
 * Stand-in for GT3ConfigBean of the Geetest captcha SDK (com.geetest.sdk). The served SDK needs
 * Geetest's own servers (see GT3GeetestUtils). A plain stand-in written from this app's callers
 * (LoginFragment, CaptchaConfigObserver): the captcha settings, the listener and the parameters the
 * app got from its backend's first_api (api1Json).
 */
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {

    private int pattern;
    private GT3Listener listener;
    private JSONObject api1Json;

    public GT3ConfigBean() {
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public GT3Listener getListener() {
        return listener;
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public JSONObject getApi1Json() {
        return api1Json;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }
}
