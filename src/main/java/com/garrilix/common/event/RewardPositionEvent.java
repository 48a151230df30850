package com.garrilix.common.event;

public class RewardPositionEvent {
    public static final int POSITION_1 = 1;
    public static final int POSITION_16 = 16;
    public static final int POSITION_24 = 24;
    public boolean success;
    public String type;
    public int position;
    public String taskId;
    public String deviceId;

    public RewardPositionEvent(boolean success, String type, int position, String taskId) {
        this.success = success;
        this.type = type;
        this.position = position;
        this.taskId = taskId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
