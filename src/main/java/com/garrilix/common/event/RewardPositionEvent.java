package com.garrilix.common.event;

public class RewardPositionEvent {
    /**
     * POSITION_1 to POSITION_24 equal their own numbers, so a position int can be compared
     * directly.
     */
    public static final int POSITION_1 = 1;
    public static final int POSITION_2 = 2;
    public static final int POSITION_3 = 3;
    public static final int POSITION_4 = 4;
    public static final int POSITION_5 = 5;
    public static final int POSITION_6 = 6;
    public static final int POSITION_7 = 7;
    public static final int POSITION_8 = 8;
    public static final int POSITION_9 = 9;
    public static final int POSITION_10 = 10;
    public static final int POSITION_11 = 11;
    public static final int POSITION_12 = 12;
    public static final int POSITION_13 = 13;
    public static final int POSITION_14 = 14;
    public static final int POSITION_15 = 15;
    public static final int POSITION_16 = 16;
    public static final int POSITION_17 = 17;
    public static final int POSITION_18 = 18;
    public static final int POSITION_19 = 19;
    public static final int POSITION_20 = 20;
    public static final int POSITION_21 = 21;
    public static final int POSITION_22 = 22;
    public static final int POSITION_23 = 23;
    public static final int POSITION_24 = 24;
    public boolean success;
    public String type;
    public int position;
    public String taskId;
    /**
     * deviceId is not in the constructor; it stays null until setDeviceId is called.
     */
    public String deviceId;

    /**
     * The order is success, type, position, taskId; type is a String here while position is an
     * int.
     */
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
