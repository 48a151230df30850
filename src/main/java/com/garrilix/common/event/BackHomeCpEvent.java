package com.garrilix.common.event;

/**
 * There is no getter; read isShow directly.
 */
public class BackHomeCpEvent {
    public boolean isShow;

    public BackHomeCpEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
