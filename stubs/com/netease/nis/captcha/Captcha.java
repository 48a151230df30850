// Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha): no puzzle is shown on this
// host; validate() passes at once and hands the listener a validate token made from the captcha id.
package com.netease.nis.captcha;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration config;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        config = configuration;
        return this;
    }

    public void validate() {
        CaptchaConfiguration c = config;
        if (c == null || c.listener == null) return;
        c.listener.onReady();
        c.listener.onValidate("true", "validate-" + c.captchaId, "");
        c.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
    }

    public void destroy() {
        config = null;
    }
}
