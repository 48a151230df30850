package com.garrilix.common.event;

public class RewardTaskEvent {
    /**
     * TYPE_LIMIT is the only named type; any other int passes through unchecked.
     */
    public static final int TYPE_LIMIT = 1;
    public boolean success;
    public String taskId;
    public int type;
    public String extra;

    /**
     * The order is success, taskId, type, extra; taskId and extra are both Strings, so swapping
     * them compiles.
     */
    public RewardTaskEvent(boolean success, String taskId, int type, String extra) {
        this.success = success;
        this.taskId = taskId;
        this.type = type;
        this.extra = extra;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }
}
