package com.garrilix.common.bean;

/** Whether the NetEase captcha passed. */
public class YiDunVerifyBean {
    /**
     * Java's default is false, so a result never set counts as not passed.
     */
    public boolean result;

    public boolean isResult() {
        return result;
    }
}
