package com.garrilix.common.event;

/** A reward video ended for the ad position that asked for it. */
public class AdEvent {
    public int position;

    public AdEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
