package com.garrilix.common.event;

public class ContinueAdEvent {
    public int type;

    /**
     * Carries only the type to continue with.
     */
    public ContinueAdEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
