package com.garrilix.common.event;

public class RtaShowEvent {
    /**
     * A boxed Boolean, so it can be null, and unboxing a null throws.
     */
    public Boolean show;

    public RtaShowEvent(Boolean show) {
        this.show = show;
    }
}
