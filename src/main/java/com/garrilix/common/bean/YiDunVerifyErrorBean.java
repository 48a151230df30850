package com.garrilix.common.bean;

/** Whether the captcha failed too often, and the text to show then. */
public class YiDunVerifyErrorBean {
    /**
     * Gson maps the JSON keys captcha_verify_out and captcha_verify_out_text onto these camel-case
     * fields, so a field can be renamed without changing its key.
     */
    @com.google.gson.annotations.SerializedName("captcha_verify_out")
    public boolean captchaVerifyOut;
    @com.google.gson.annotations.SerializedName("captcha_verify_out_text")
    public String captchaVerifyOutText;

    public boolean isCaptchaVerifyOut() {
        return captchaVerifyOut;
    }

    public String getCaptchaVerifyOutText() {
        return captchaVerifyOutText;
    }
}
