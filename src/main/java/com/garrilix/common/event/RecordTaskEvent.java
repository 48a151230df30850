package com.garrilix.common.event;

/**
 * With no constructor, task is null and both flags are false until set.
 */
public class RecordTaskEvent {
    public com.garrilix.common.bean.walk.HomeTask.DataBean.ListBean task;
    public boolean isWithdraw;
    public boolean isReceive;
}
