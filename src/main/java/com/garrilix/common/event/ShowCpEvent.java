package com.garrilix.common.event;

/**
 * There is no getter; read isShow directly.
 */
public class ShowCpEvent {
    public boolean isShow;

    public ShowCpEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
