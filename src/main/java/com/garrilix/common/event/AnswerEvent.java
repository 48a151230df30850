package com.garrilix.common.event;

public class AnswerEvent {
    public int type;
    public String value;
    public String extra;

    /**
     * value and extra are stored as given; nothing here checks them for null.
     */
    public AnswerEvent(int type, String value, String extra) {
        this.type = type;
        this.value = value;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getExtra() {
        return extra;
    }
}
