package com.garrilix.common.event;

public class WatchVideoEvent {
    public int position;

    /**
     * There is no getter; read position directly.
     */
    public WatchVideoEvent(int position) {
        this.position = position;
    }
}
