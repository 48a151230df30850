package com.garrilix.common.event;

public class YiDunVerifyEvent {
    public boolean isSuccess;

    /**
     * There is no getter; read isSuccess directly.
     */
    public YiDunVerifyEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
