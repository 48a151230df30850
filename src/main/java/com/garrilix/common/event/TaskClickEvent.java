package com.garrilix.common.event;

public class TaskClickEvent {
    public com.garrilix.common.bean.walk.HomeTask.DataBean.ListBean task;
    public boolean isWithdraw;
    public boolean isReceive;

    /**
     * The flags are positional booleans, isWithdraw before isReceive; only task has a getter.
     */
    public TaskClickEvent(com.garrilix.common.bean.walk.HomeTask.DataBean.ListBean task, boolean isWithdraw, boolean isReceive) {
        this.task = task;
        this.isWithdraw = isWithdraw;
        this.isReceive = isReceive;
    }

    public com.garrilix.common.bean.walk.HomeTask.DataBean.ListBean getTask() {
        return task;
    }
}
