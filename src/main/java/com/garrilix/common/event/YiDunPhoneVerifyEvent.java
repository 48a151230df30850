package com.garrilix.common.event;

public class YiDunPhoneVerifyEvent {
    public boolean isSuccess;
    public int code;
    public String msg;

    /**
     * The code and message are stored as given; msg may be null.
     */
    public YiDunPhoneVerifyEvent(boolean isSuccess, int code, String msg) {
        this.isSuccess = isSuccess;
        this.code = code;
        this.msg = msg;
    }
}
