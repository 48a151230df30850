package com.garrilix.common.bean.walk;

/** Posted by BatteryChangingReceiver: whether the battery state changed, and the status (7 = below 20%). */
public class BatteryChangeEvent {
    public boolean isBatteryChanging;
    /**
     * status is a code, not a percent. Per the class comment, 7 means below 20%.
     */
    public int status;

    public BatteryChangeEvent(boolean isBatteryChanging, int status) {
        this.isBatteryChanging = isBatteryChanging;
        this.status = status;
    }

    public boolean isBatteryChanging() {
        return isBatteryChanging;
    }

    public int getStatus() {
        return status;
    }
}
