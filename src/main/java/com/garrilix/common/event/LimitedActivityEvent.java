package com.garrilix.common.event;

public class LimitedActivityEvent {
    public boolean show;

    /**
     * show is stored as given and also read by isShow().
     */
    public LimitedActivityEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
