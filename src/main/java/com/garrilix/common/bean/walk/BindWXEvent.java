package com.garrilix.common.bean.walk;

/** The WeChat auth code, for the page (position) that asked for it. */
public class BindWXEvent {
    public String code;
    /**
     * position is a String here, not an int as in GuideTouchEvent, so compare it with equals.
     */
    public String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }
}
