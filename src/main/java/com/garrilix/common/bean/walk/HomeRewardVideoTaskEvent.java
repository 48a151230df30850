package com.garrilix.common.bean.walk;

public class HomeRewardVideoTaskEvent {
    /**
     * The only position value defined here; position is a plain int, so other values are not
     * rejected.
     */
    public static final int POSITION_FLOW_REWARD_TASK = 1;
    public String task;
    public int position;
    public int type;

    public HomeRewardVideoTaskEvent(String task, int position, int type) {
        this.task = task;
        this.position = position;
        this.type = type;
    }

    public String getTask() {
        return task;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
