package com.garrilix.common.event;

public class TaskDoneEvent {
    public int type;

    /**
     * There is no getter; read type directly.
     */
    public TaskDoneEvent(int type) {
        this.type = type;
    }
}
