package com.garrilix.common.bean.walk;

public class DpRewardGoldData {
    public String gold;
    /**
     * taskId is a String, kept together with the gold it pays.
     */
    public String taskId;

    public String getGold() {
        return gold;
    }

    public String getTaskId() {
        return taskId;
    }
}
