package com.garrilix.common.event;

public class GuideCloseEvent {
    public boolean close;

    /**
     * close is stored as given and also read by isClose().
     */
    public GuideCloseEvent(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }
}
