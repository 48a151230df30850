package com.garrilix.common.bean.walk;

/** A gold dialog closed: which one (type) and whether its reward was taken (result). */
public class GoldCloseEvent {
    public String type;
    public boolean result;

    public GoldCloseEvent(String type, boolean result) {
        this.type = type;
        this.result = result;
    }

    public String getType() {
        return type;
    }

    /**
     * The getter is named getResult, not isResult. A false value means the reward was not taken.
     */
    public boolean getResult() {
        return result;
    }
}
