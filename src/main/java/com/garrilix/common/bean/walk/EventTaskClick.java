package com.garrilix.common.bean.walk;

public class EventTaskClick {
    /**
     * type is a String, so compare it with equals and not ==.
     */
    public String type;

    public EventTaskClick(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
