package com.garrilix.common.event;

/**
 * There is no getter; read isClose directly.
 */
public class CloseMessageAuthEvent {
    public boolean isClose;

    public CloseMessageAuthEvent(boolean isClose) {
        this.isClose = isClose;
    }
}
