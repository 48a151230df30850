package com.garrilix.common.event;

public class WithdrawEvent {
    public boolean enable;
    public int type;

    /**
     * type is not set here and stays 0 until assigned.
     */
    public WithdrawEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
