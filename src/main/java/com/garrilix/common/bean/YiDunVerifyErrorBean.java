package com.garrilix.common.bean;

/** Whether the captcha failed too often, and the text to show then. */
public class YiDunVerifyErrorBean {
    public boolean captchaVerifyOut;
    public String captchaVerifyOutText;

    public boolean isCaptchaVerifyOut() {
        return captchaVerifyOut;
    }

    public String getCaptchaVerifyOutText() {
        return captchaVerifyOutText;
    }
}
