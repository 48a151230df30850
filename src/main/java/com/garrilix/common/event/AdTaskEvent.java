package com.garrilix.common.event;

/** An ad task finished: the ad type and its state. */
public class AdTaskEvent {
    public int type;
    public int status;

    /**
     * Both are ints, type first, so swapping the arguments still compiles.
     */
    public AdTaskEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
