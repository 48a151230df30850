package com.garrilix.common.event;

public class GuideEvent {
    public boolean handle;

    public GuideEvent(boolean handle) {
        this.handle = handle;
    }

    /**
     * The getter is named handle(), the same as the field.
     */
    public boolean handle() {
        return handle;
    }
}
