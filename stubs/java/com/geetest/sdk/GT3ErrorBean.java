/*
 * Stand-in for GT3ErrorBean of the Geetest captcha SDK (com.geetest.sdk). The served SDK needs
 * Geetest's own servers (see GT3GeetestUtils). A plain stand-in written from this app's callers
 * (app/login/GeetestCallbackListener.onFailed): an error code and description.
 */
package com.geetest.sdk;

public class GT3ErrorBean {

    public String errorCode;
    public String errorDesc;

    public GT3ErrorBean() {
    }

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode='" + errorCode + "', errorDesc='" + errorDesc + "'}";
    }
}
