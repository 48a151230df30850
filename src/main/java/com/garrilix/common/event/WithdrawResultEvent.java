package com.garrilix.common.event;

/** A withdraw finished: whether it passed, its message and the server's result. */
public class WithdrawResultEvent {
    /**
     * With no constructor, both flags are false and message and data are null until set.
     */
    public boolean isSuccess;
    public boolean result;
    public String message;
    public com.garrilix.common.bean.walk.WithdrawResult data;
}
