package com.garrilix.common.bean.walk;

/**
 * EventBus event of a battery change. status: 1 other charging status, 2 full, 3 discharging or not
 * charging, 4 charger connected, 5 charger disconnected, 7 low battery.
 */
public class BatteryChangeEvent {
    private final boolean batteryChanging;
    private final int status;

    public BatteryChangeEvent(boolean batteryChanging, int status) {
        this.batteryChanging = batteryChanging;
        this.status = status;
    }

    public boolean isBatteryChanging() {
        return batteryChanging;
    }

    public int getStatus() {
        return status;
    }
}
